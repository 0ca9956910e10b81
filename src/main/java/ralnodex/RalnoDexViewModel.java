/*
 * Turns region data from the repository into list rows and a message for the regions screen. The
 * constructor registers both repository streams on mediators. Each RegionsResponse is checked for
 * an OK or confirm state and its Region list is mapped to items, and each RegionIB list is mapped
 * the same way. Both handlers publish into regionItems and message, so whichever stream fires last
 * sets the rows, while errors go only to errorMessage.
 */
package ralnodex;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.cards.face.CardErrorMessages;

import com.google.android.gms.common.util.CollectionUtils;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.Region;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionIB;
import com.albedor.android.mbanking.feature.cards.ralnodex.model.RegionsResponse;
import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionDataModel;

import app.cards.ralnodex.RalnoDexRegionItem;

import app.cards.ralnodex2.RalnodexSource;
import app.cards.ralnodex2.RalnodexRepository;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringIds;

public final class RalnoDexViewModel extends ViewModel {

    public final RalnodexSource source;

    public final MediatorLiveData<List<RalnoDexRegionItem>> regionItems = new MediatorLiveData<>();
    /**
     * Holds a string resource id: the no-regions text, or 0 when rows are present.
     */
    public final MediatorLiveData<Integer> message = new MediatorLiveData<>();
    public final MediatorLiveData regionIbItems = new MediatorLiveData();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();


    public RalnoDexViewModel( RalnodexSource source ) {
        this.source = source;
        // Sources are registered at construction, but a MediatorLiveData forwards a source only
        // while the mediator itself has an active observer.
        observeSources();
    }


    public final void observeSources() {
        // The source is cast to RalnodexRepository, so any other RalnodexSource fails here
        // with ClassCastException.
        regionItems.addSource( ( (RalnodexRepository) source ).regionsResponse, (Observer<RegionsResponse>) this::onRegionsLoaded );
        regionIbItems.addSource( ( (RalnodexRepository) source ).regionsList, (Observer<List>) this::onRegionIbsChanged );
    }

    public final void onRegionsLoaded( RegionsResponse response ) {

        if ( response.isStateOk() || response.isStateConfirm() ) {
            // Missing card regions also count as empty, even when a region list is present.
            if ( response.getCardRegions() == null || response.getRegionList() == null || response.getRegionList().size() == 0 ) {
                message.setValue( StringIds.noRegionsMessage );
                regionItems.setValue( new ArrayList<>() );
            } else {
                message.setValue( 0 );
                List<Region> regionList = response.getRegionList();
                ArrayList items;
                if ( CollectionUtils.isEmpty( regionList ) ) {
                    items = null;
                } else {
                    items = new ArrayList();
                    for ( Region region : regionList ) {
                        items.add( new RalnoDexRegionItem( new CardsRalnoDexRegionDataModel( region ) ) );
                    }
                }
                // Wraps the rows in a fresh list so observers receive a new instance.
                regionItems.setValue( new ArrayList( items ) );
            }
        } else {
            // Any other state leaves regionItems and message unchanged and publishes the text from
            // getErrorMessage, with the default card error supplied.
            errorMessage.setValue( response.getErrorMessage( CardErrorMessages.defaultError ) );
        }
    }

    public final void onRegionIbsChanged( List list ) {
        // A null or empty list gives the no-regions message and an empty row list, the same as an
        // empty RegionsResponse.
        if ( CollectionUtils.isEmpty( list ) ) {
            message.setValue( StringIds.noRegionsMessage );
            regionItems.setValue( new ArrayList<>() );
        } else {
            message.setValue( 0 );
            ArrayList items;
            if ( CollectionUtils.isEmpty( list ) ) {
                items = null;
            } else {
                items = new ArrayList();
                for ( RegionIB regionIb : (List<RegionIB>) list ) {
                    items.add( new RalnoDexRegionItem( new CardsRalnoDexRegionDataModel( regionIb ) ) );
                }
            }
            regionItems.setValue( new ArrayList( items ) );
        }
    }

}
