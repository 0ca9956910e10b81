/*
 * Sends two bodiless GET requests to maintenance endpoints, using an HTTP client built from the
 * http.maintenance section of the application config. The constructor layers a JSON-decoding
 * client over a URLConnection-based one and registers it with HttpServiceBase under that name.
 * Both request methods fill a PostRequestParams with that client, the endpoint and the headers,
 * then pass it to sendEmptyRequest with the caller's callback.
 */
package maintenance.service

import android.app.Activity
import app.base.BaseApplication
import app.maintenance.data.ErgonAirlockCallback
import app.maintenance.data.JemmicUSafeCallback
import com.albedor.android.girders.core.network.http.HttpConfiguration
import com.albedor.android.mbanking.base.service.controller.HttpServiceBase
import com.albedor.android.mbanking.base.service.model.MustacheReplacementStringValue
import com.albedor.android.mbanking.base.service.model.PostRequestParams
import app.network2.JsonDecodingHttpClient
import app.network2.UrlConnectionHttpClient

class MaintenanceService : HttpServiceBase() {
    init {
        // getConfig()!! throws if the application has no config. Typesafe Config's getConfig
        // throws ConfigException.Missing when the http.maintenance path is absent.
        val config = HttpConfiguration.fromConfig(BaseApplication.getInstance().getConfig()!!.getConfig("http.maintenance"))
        val urlClient = UrlConnectionHttpClient(config, null, null)
        val jsonClient = JsonDecodingHttpClient(urlClient, config)
        init(jsonClient, "http.maintenance")
    }

    fun requestMaintenanceStatus(activity: Activity?, callback: ErgonAirlockCallback) {
        val resource = BaseApplication.getInstance().resourceProvider.ergonAirlockUrl
        // The !! throws if headersMap is null. Only this request puts X-Same-Domain: 1 into the
        // map it gets from headersMap.
        val headers = headersMap!!
        headers["X-Same-Domain"] = MustacheReplacementStringValue("1")
        // the activity must be present, although the request is sent without a context
        activity!!
        val params = PostRequestParams()
        params.setHttp(http)
        params.setUrl(resource)
        params.setCharset("UTF-8")
        params.setContext(null)
        params.setModelClass(null)
        params.setRequestMethod("GET")
        params.setContentType("application/json")
        params.setHeaderMap(headers)
        params.setLogoutRequest(false)
        params.setRequestTemplate(null)
        params.setLogoutRequest(false)
        params.setHandleExceptionElement(false)
        sendEmptyRequest(params, callback)
    }

    fun requestMaintenanceNotice(activity: Activity?, callback: JemmicUSafeCallback) {
        val resource = BaseApplication.getInstance().resourceProvider.jemmicUSafeUrl
        // Unlike the status request, this passes headersMap unchecked, possibly null, and adds no
        // X-Same-Domain header.
        val headers = headersMap
        // the activity must be present, although the request is sent without a context
        activity!!
        val params = PostRequestParams()
        params.setHttp(http)
        params.setUrl(resource)
        params.setCharset("UTF-8")
        params.setContext(null)
        params.setModelClass(null)
        params.setRequestMethod("GET")
        params.setContentType("application/json")
        params.setHeaderMap(headers)
        params.setLogoutRequest(false)
        params.setRequestTemplate(null)
        params.setLogoutRequest(false)
        params.setHandleExceptionElement(false)
        sendEmptyRequest(params, callback)
    }
}
