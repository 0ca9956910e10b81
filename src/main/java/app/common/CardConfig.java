package app.common;

import base.BaseApplication;
import app.base.PreferenceAccessor;
import config.AppConfig;

public final class CardConfig
{
    static public String getCardFaceString( String cardFaceSpec, String tagId )
    {
        // A missing node or key anywhere in the chain returns null instead of throwing.
        try
        {
            AppConfig c = getConfigNode( "cards" );
            
            AppConfig l = c.getConfig( "cards_face_spec" );
            
            AppConfig s = l.getConfig( cardFaceSpec );
            
            String lbl = s.getString( tagId );
            
            return lbl;
        }
        catch ( Exception ex )
        {
            return null;
        }
    }
    
    static public AppConfig getNamedConfig( String configName )
    {
        final AppConfig appConfig = BaseApplication.getInstance().getAppConfig(); 

        return appConfig.getConfig(configName);
    }
    
    static public boolean isCurrencyPostfixShown()
    {
        return PreferenceAccessor.getPreferenceBoolean( "alwaysShowCurrencyAndShowAsPostfix" );
    }

    /**
     * This is the same lookup as getNamedConfig.
     */
    public static AppConfig getConfigNode( final String configNodeName )
    {
        return BaseApplication.getInstance().getAppConfig().getConfig(configNodeName);
    }
    

}
