/*
 * Reads values from the application's Typesafe Config tree and one stored preference flag;
 * getCardFaceString walks cards, cards_face_spec, the given spec node and then the tag key.
 */
package app.common;

import base.BaseApplication;
import app.base.PreferenceAccessor;
import com.typesafe.config.Config;

public final class CardConfig
{
    static public String getCardFaceString( String cardFaceSpec, String tagId )
    {
        try
        {
            Config c = getConfigNode( "cards" );
            
            Config l = c.getConfig( "cards_face_spec" );
            
            Config s = l.getConfig( cardFaceSpec );
            
            String lbl = s.getString( tagId );
            
            return lbl;
        }
        catch ( Exception ex )
        {
            // Any exception in that chain, such as a missing path or a non-string value, yields
            // null instead of propagating.
            return null;
        }
    }
    
    static public Config getNamedConfig( String configName )
    {
        final Config appConfig = BaseApplication.getInstance().getConfig(); 

        return appConfig.getConfig(configName);
    }
    
    static public boolean isCurrencyPostfixShown()
    {
        return PreferenceAccessor.getPreferenceBoolean( "alwaysShowCurrencyAndShowAsPostfix" );
    }

    /**
     * Unlike getCardFaceString, a missing node here throws.
     */
    public static Config getConfigNode( final String configNodeName )
    {
        return BaseApplication.getInstance().getConfig().getConfig(configNodeName);
    }
    

}
