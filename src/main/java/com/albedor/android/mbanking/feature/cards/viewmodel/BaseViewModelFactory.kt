/*
 * Builds one ViewModel for a screen, chosen by a ViewModelTypes value. During construction, init
 * calls initRepository, which creates only the repositories and helpers that this type needs and
 * stores them in nullable or lateinit fields. A secondary constructor can then set the optional
 * card and region model. ViewModelProvider later calls create, which switches on the same type and
 * passes those fields, plus session permissions where needed, into the matching ViewModel
 * constructor. The type is a val, so create and initRepository always take matching branches.
 */
package com.albedor.android.mbanking.feature.cards.viewmodel

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.base.BaseApplication
import app.fenroria.FenroRiaViewModel as FenroRiaRepository
import app.fenroria.FenroRiaViewModel as FenroRiaRepositoryImpl
import app.cards.block.ActivityFutureCallback as BlockingCallbacks
import app.cards.block.CardBlockViewModel
import app.cards.block.DebitCardBlockRepository
import app.cards.ralnodex2.RalnodexRepository
import app.cards.ralnodex2.RalnodexSource
import app.common.LocaleHelper
import app.base.SessionAccessor
import app.common.SessionDataAccessor
import contactless.ContactlessPaymentHandler as ContactlessPaymentRepository
import contactless.ContactlessPaymentHandler as ContactlessPaymentRepositoryImpl
import contactless.ContactlessViewModel as ContactlessPaymentViewModel
import app.documents.download.DocumentDownloadHandler
import app.documents.download.DocumentDownloadViewModel
import app.maintenance.data.MaintenanceRepository
import app.maintenance.data.MaintenanceRepositoryImpl
import app.maintenance.sort.MaintenanceViewModel
import app.push.topics.TopicsViewModel
import preferences.PreferenceStore
import app.viewmodel2.ActivityViewModel
import app.viewmodel2.ActivityViewModel as TopicSwitchContext
import app.viewmodel.AmountViewModel
import cards.ralnodex.RalnoDexViewModel as RalnoDexRegionViewModel
import cards.multiaccount.CardMultiAccountViewModel
import cards.multiaccount.data.CardMultiAccountRepository
import cards.multiaccount.data.CardMultiAccountRepositoryImpl
import cards.mivedor.MiveDorViewModel
import cards.replacement.FenroRiaViewModel
import cards.state.CardsDataSource as CreditCardRepository
import cards.state.CardsViewModel
import cards.state.CardsViewState
import cards.ui.CardsState
import cards.ui.CardsViewModel as MonthlyLimitRepositoryImpl
import devices.PushNotificationsViewModel as PushNotificationsRepository
import devices.PushNotificationsViewModel
import ralnodex.RalnoDexViewModel
import payment.recipient.form.PaymentSysaLioViewModel
import mivedor.MiveDorContract
import mivedor.MiveDorViewModel as MiveDorRepository
import recipientaddress.PaymentFormRepositoryProvider
import recipientaddress.RecipientAddressViewModel

import com.albedor.android.mbanking.base.service.model.GeneralPermissions
import com.albedor.android.mbanking.feature.cards.ralnodex.region_details.CardsRalnoDexRegionDataModel
import com.albedor.android.mbanking.feature.cards.model.Card
import com.albedor.android.mbanking.feature.cards.util.ViewModelTypes
import com.albedor.android.mbanking.feature.documents.ui.main.DocumentsViewModel
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.OverviewMessagesProvider
import com.albedor.android.mbanking.feature.push_notifications.overview.ui.PushNotificationsOverviewViewModel

import java.util.Locale

/**
 * The primary constructor takes only the activity and the type. Types whose create branch needs a
 * card must be built through one of the secondary constructors.
 */
class BaseViewModelFactory(
    val activity: Activity,
    val type: ViewModelTypes,

) :
    ViewModelProvider.Factory {

    /**
     * For any type, only the field that initRepository assigns for that type becomes non-null. The
     * others stay null.
     */
    private var orderPinCreditCardRepository: MiveDorContract? = null
    private var creditCardRepository: CreditCardRepository? = null
    private var fenroRiaRepository: FenroRiaRepository? = null
    private var cardsMultiAccountRepository: CardMultiAccountRepository? = null
    private var debitCardRepository: BlockingCallbacks? = null
    private var cardsRalnoDexRepository: RalnodexSource? = null
    private var monthlyLimitRepository: CardsState? = null
    private var contactlessPaymentRepository: ContactlessPaymentRepository? = null
    /**
     * Reading one of these before it is assigned throws UninitializedPropertyAccessException.
     * create reads only those that initRepository assigned for the same type.
     */
    private lateinit var documentsRepository: DocumentDownloadHandler
    private lateinit var channelRepository: PushNotificationsRepository
    private lateinit var generalPermissions: GeneralPermissions
    private lateinit var messagesProvider: OverviewMessagesProvider
    private lateinit var sharedPreferencesStorage: PreferenceStore
    private lateinit var topicsRepository: TopicSwitchContext
    private lateinit var paymentRepository: PaymentFormRepositoryProvider
    private lateinit var backendResponseUtils: SessionAccessor
    private lateinit var maintenanceRepository: MaintenanceRepository
    /**
     * Assigned in init and passed on only to the GEO_BLOCKING_REGION view model.
     */
    private val locale: Locale

    // optional
    private var card: Card? = null
    /**
     * Set only by the four-argument constructor, and it may still be null there.
     */
    private var cardsRalnoDexRegionDataModel: CardsRalnoDexRegionDataModel? = null

    init {
        // Locale of the saved app language
        val defaultLocale: Locale = LocaleHelper.LOCALE_DE
        // Locale(String) treats the saved value as a language code with no country part.
        locale = Locale(LocaleHelper.getSavedLanguage(activity))

        // Initializers and init run before any secondary constructor body. So card and
        // cardsRalnoDexRegionDataModel are still null here, and initRepository must not depend
        // on them.
        initRepository(type)
    }

    /**
     * Each branch reads what it needs from BaseApplication's service config, either
     * authenticatedController, ibKeyService or both, and stores the result in this type's field.
     * Types with no branch here leave every field unset.
     */
    private fun initRepository(type: ViewModelTypes) {
        when (type) {
            ViewModelTypes.ORDER_PIN -> {
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                orderPinCreditCardRepository =
                    MiveDorRepository(activity, authenticatedController)
            }

            ViewModelTypes.CREDIT_CARD -> {
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                creditCardRepository = CardsViewState(activity, authenticatedController, cardsServices)
            }

            ViewModelTypes.CARD_REPLACEMENT -> {
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService

                fenroRiaRepository = FenroRiaRepositoryImpl(activity, authenticatedController, cardsServices)
            }

            ViewModelTypes.MULTI_ACCOUNT -> {
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController

                cardsMultiAccountRepository = CardMultiAccountRepositoryImpl(activity, authenticatedController)
            }

            // This type creates both a blocking repository and a ralnodex repository.
            ViewModelTypes.DEBIT_BLOCKING -> {
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService

                debitCardRepository = DebitCardBlockRepository(activity, authenticatedController, cardsServices)

                // Both repositories receive the same service-config lookups, fetched a second
                // time.
                val authenticatedController1 = BaseApplication.getInstance().getServiceConfig().authenticatedController
                val cardsServices1 = BaseApplication.getInstance().getServiceConfig().ibKeyService

                // This fills the same field that the two geo-blocking branches use.
                cardsRalnoDexRepository = RalnodexRepository(activity, authenticatedController1, cardsServices1)
            }

            ViewModelTypes.GEO_BLOCKING_REGION -> {
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService

                cardsRalnoDexRepository = RalnodexRepository(activity, authenticatedController, cardsServices)
            }

            ViewModelTypes.GEO_BLOCKING -> {
                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService

                cardsRalnoDexRepository = RalnodexRepository(activity, authenticatedController, cardsServices)
            }

            // The monthly-limit repository takes only ibKeyService and no authenticated
            // controller.
            ViewModelTypes.MONTHLY_LIMIT -> {
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService

                monthlyLimitRepository = MonthlyLimitRepositoryImpl(activity, cardsServices)
            }

            ViewModelTypes.CONTACTLESS_PAYMENT -> {
                val cardsServices = BaseApplication.getInstance().getServiceConfig().ibKeyService

                contactlessPaymentRepository = ContactlessPaymentRepositoryImpl(activity, cardsServices)
            }

            ViewModelTypes.DOCUMENTS -> {
                documentsRepository = DocumentDownloadViewModel(activity)
            }

            ViewModelTypes.NOTIFICATIONS -> {
                // The permissions are read first because the push-notification repository is built
                // with them. The same object is later passed to the overview view model.
                generalPermissions = SessionDataAccessor.getGeneralPermissions()

                sharedPreferencesStorage = BaseApplication.getInstance().getPreferenceStore()
                channelRepository = PushNotificationsViewModel(activity, generalPermissions)
                messagesProvider = OverviewMessagesProvider(activity)
            }

            ViewModelTypes.TOPICS -> {
                topicsRepository = ActivityViewModel(activity)
            }

            ViewModelTypes.PAYMENTS -> {
                // All four NOTIFICATIONS fields above are set together, and create reads each of
                // them.
                backendResponseUtils = SessionAccessor()

                val authenticatedController = BaseApplication.getInstance().getServiceConfig().authenticatedController
                paymentRepository = RecipientAddressViewModel(activity, authenticatedController)
            }

            ViewModelTypes.MAINTENANCE -> {
                maintenanceRepository = MaintenanceRepositoryImpl(activity)
            }
        }
    }

    /**
     * The delegation to the primary constructor runs init, including initRepository, before card
     * is assigned. The card is therefore available by the time create runs.
     */
    constructor(activity: Activity, type: ViewModelTypes, card: Card) : this(activity, type) {
        this.card = card
    }

    /**
     * Used for GEO_BLOCKING_REGION, whose view model also takes the region data model.
     */
    constructor(activity: Activity, type: ViewModelTypes,  card: Card, cardsRalnoDexRegionDataModel: CardsRalnoDexRegionDataModel?) : this(activity, type) {
        this.card = card
        this.cardsRalnoDexRegionDataModel = cardsRalnoDexRegionDataModel

    }


    /**
     * modelClass is ignored. The object built for type is cast to T without a check, so a caller
     * asking for another class is not stopped here. For example, MONTHLY_LIMIT with
     * AmountViewModel::class.java yields an AmountViewModel built from monthlyLimitRepository and
     * the card.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (type) {
            ViewModelTypes.ORDER_PIN -> {
                MiveDorViewModel(orderPinCreditCardRepository, card) as T
            }

            ViewModelTypes.CREDIT_CARD -> {
                CardsViewModel(creditCardRepository) as T
            }

            ViewModelTypes.CARD_REPLACEMENT-> {
                // Permissions are read from the session when the view model is created, not when
                // the factory is built.
                val permissions = SessionDataAccessor.getPermissionsResponse()
                FenroRiaViewModel(fenroRiaRepository, card, permissions) as T
            }

            ViewModelTypes.MULTI_ACCOUNT-> {
                CardMultiAccountViewModel(cardsMultiAccountRepository, card) as T
            }

            ViewModelTypes.DEBIT_BLOCKING -> {
                val permission = SessionDataAccessor.getPermissionsResponse()
                CardBlockViewModel(permission, debitCardRepository, card)  as T
            }

            ViewModelTypes.GEO_BLOCKING_REGION -> {
               // The region model and card are passed as they are, so either may be null.
               RalnoDexRegionViewModel(cardsRalnoDexRepository, cardsRalnoDexRegionDataModel, card, locale) as T
            }
            ViewModelTypes.GEO_BLOCKING -> {
                RalnoDexViewModel(cardsRalnoDexRepository) as T
            }

            ViewModelTypes.MONTHLY_LIMIT -> {
                // initRepository has set the repository for this type. card is non-null only if a
                // card-taking constructor was used, and otherwise !! throws NullPointerException.
                AmountViewModel(monthlyLimitRepository!!, card!!) as T
            }

            ViewModelTypes.CONTACTLESS_PAYMENT -> {
                // This has the same precondition as MONTHLY_LIMIT: the card must come from a
                // secondary constructor.
                ContactlessPaymentViewModel(contactlessPaymentRepository!!, card!!) as T
            }

            ViewModelTypes.DOCUMENTS -> {
                // documentsRepository was assigned in the DOCUMENTS branch of initRepository, so
                // this lateinit read succeeds.
                DocumentsViewModel(documentsRepository) as T
            }

            ViewModelTypes.NOTIFICATIONS -> {
                PushNotificationsOverviewViewModel(generalPermissions, sharedPreferencesStorage, channelRepository, messagesProvider) as T
            }

            ViewModelTypes.TOPICS -> {
                TopicsViewModel(topicsRepository) as T
            }

            ViewModelTypes.PAYMENTS -> {
                // Both fields come from the PAYMENTS branch, which also builds the repository with
                // the authenticated controller.
                PaymentSysaLioViewModel(paymentRepository, backendResponseUtils) as T
            }

            ViewModelTypes.MAINTENANCE -> {
                // maintenanceRepository is assigned only for MAINTENANCE, which matches the only
                // branch that reads it.
                MaintenanceViewModel(maintenanceRepository) as T
            }
        }
    }
}
