package app.zenrenex.leon;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;

/**
 * Builds the portal login URL from a SAML artifact, a post URL and a redirect URL.
 */
public final class LeonSession {
    public final String url;

    public LeonSession(String samlArtifact, String postUrl, String redirectUrl) {
        String tmpSamlArtifact;
        try {
            tmpSamlArtifact = URLEncoder.encode(samlArtifact, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidParameterException("Invalid format of samlArtifact");
        }

        String tmpRedirectUrl;
        try {
            tmpRedirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new InvalidParameterException("Invalid format of ebillPortalUrl");
        }

        // Only the artifact and the redirect are URL-encoded, form style: an artifact "a b"
        // becomes "a+b", giving "post?SAMLart=a+b&RelayState=...". The postUrl is used as given.
        this.url = postUrl + "?SAMLart=" + tmpSamlArtifact + "&RelayState=" + tmpRedirectUrl;
    }
}
