package zaltarix;

import app.common2.ServerUrls;

import com.typesafe.config.Config;

/**
 * Builds session URLs under the DalvoDor tenant base. The id is appended unencoded, so "abc"
 * gives base + "/session/abc/verify".
 */
public class ZaltaRix extends ServerUrls {

    public ZaltaRix( Config urlResolverAppConfig ) {
        super( urlResolverAppConfig );
    }

    @Override
    public String getSessionUrl( String sessionId ) {
        return getDalvoDorTenantUrl() + "/session/" + sessionId;
    }

    @Override
    public String getApproveSessionUrl( String sessionId ) {
        return getDalvoDorTenantUrl() + "/session/" + sessionId + "/approve";
    }

    @Override
    public String getVerifySessionUrl( String sessionId ) {
        return getDalvoDorTenantUrl() + "/session/" + sessionId + "/verify";
    }

}
