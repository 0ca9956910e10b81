/*
 * Turns a future's network result into a JsonResponseObject and routes it to the subclass hooks.
 * handleResponse first parses the whole body with Gson, then re-decodes the "data" field as either
 * a list or a single object of dataClass. It stores response and userMessage before dispatching.
 * Status codes in successCodes go to onSuccessResponse, while other codes and failures go through
 * handleError. handleError shows a session dialog for 401, passes codes below 500 straight to
 * onError, and shows a generic alert before onError for 500 and above.
 */
package com.albedor.android.mbanking.base.service.controller

import android.app.Activity
import android.util.Log
import app.base.BaseApplication
import com.google.common.util.concurrent.FutureCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albedor.android.mbanking.base.exception_handling.model.MBankingException
import com.albedor.android.mbanking.base.httpclient.JsonResponseObject
import com.albedor.android.mbanking.base.model.EmptyClass
import com.albedor.android.mbanking.base.model.IBError
import com.albedor.android.mbanking.base.model.UserMessage
import app.common2.AlertDialogs
import app.errors.ErrorHandler
import app.network2.ResponseObject
import app.resources.StringIds2
import java.net.HttpURLConnection

abstract class BaseResponseCallback(
    val context: Activity,
    private val expectsList: Boolean,
    private val dataClass: Class<*>?,
) : FutureCallback<Any?>
{
    var response: JsonResponseObject<*>? = null
    var userMessage: UserMessage? = null

    /**
     * 412 is included, so precondition-failed responses reach onSuccessResponse rather than
     * onError.
     */
    private val successCodes = listOf<Int>(
        HttpURLConnection.HTTP_OK,
        HttpURLConnection.HTTP_CREATED,
        HttpURLConnection.HTTP_PRECON_FAILED)

    /**
     * Shorthand for a single, non-list result decoded as EmptyClass.
     */
    constructor(context: Activity) : this(
        context,
        false,
        EmptyClass::class.java)

    /**
     * Called when we've successfully decoded the HTTP response into the right model object.
     */
    abstract fun onSuccessResponse(response: JsonResponseObject<*>?)

    /**
     * Called when the request fails or the response carries an error status.
     */
    abstract fun onError(error: IBError)

    /**
     * A null result passes this nullable cast and is then ignored by handleResponse.
     */
    override fun onSuccess(result: Any?) =
        handleResponse(result as ResponseObject?)

    /**
     * Every future failure is logged through ErrorHandler, then reported as status 400 with the
     * generic message. That status is below 500, so it reaches onError without an alert.
     */
    override fun onFailure(t: Throwable) {
        val exception = MBankingException(t.localizedMessage, context, t)
        ErrorHandler.handleMBankingException(exception)
        handleError(IBError(null, HttpURLConnection.HTTP_BAD_REQUEST, StringIds2.error11))
    }

    fun handleError(e: IBError) {
        // On 401 the user confirms a dialog and is logged out; onError is not called in this
        // branch.
        if (e.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            AlertDialogs.showMessageWithCallback(context, context.getString(StringIds2.sessionExpired))
                { BaseApplication.getInstance().getLoginManager()!!.logout(context) }
        }
        else if (e.statusCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
            onError(e)
        }
        else {
            userMessage?.text
            AlertDialogs.showMessage(context, context.getString(StringIds2.error11))
            onError(e)
        }
    }

    open fun handleResponse(response: ResponseObject?) {
        if (response != null) {
            // Becomes true just before a hook runs, so exceptions thrown by subclass code are
            // rethrown instead of being reported as decode failures.
            var dispatched = false
            try {
                val resultIsList = expectsList
                val dataClass = dataClass
                val body = response.body
                val responseString = body.toString()

                val gson = Gson()
                // This first pass reads the envelope fields such as message; the data field is
                // decoded again below with its exact type.
                val responseType = TypeToken.getParameterized(JsonResponseObject::class.java, dataClass).type
                val responseObject: JsonResponseObject<Any?>? = gson.fromJson(responseString, responseType)

                // Data is re-decoded only when a class is given and the body has a non-null "data"
                // value; otherwise the first-pass result stands.
                if (dataClass != null
                    && body != null
                    && body.has("data")
                    && body.isNull("data") == false
                ) {
                    // pull out the "data" value and then decode it from JSON separately
                    val dataString = body.get("data").toString()

                    // expectsList picks List of dataClass via setDataList, or a single dataClass
                    // via setDataObject.
                    if (resultIsList) {
                        val dataType = TypeToken.getParameterized(MutableList::class.java, dataClass).type
                        // If the envelope parse returned null, !! throws here and the catch
                        // reports it as a decode failure.
                        responseObject!!.setDataList(gson.fromJson(dataString, dataType))
                    } else {
                        val dataType = TypeToken.getParameterized(dataClass).type
                        responseObject!!.setDataObject(gson.fromJson(dataString, dataType))
                    }
                }

                this.response = responseObject
                // Set before dispatch so the hooks and handleError can read the server message.
                userMessage = responseObject?.message

                dispatched = true
                if (successCodes.contains(response.statusCode)) {
                    onSuccessResponse(this.response)
                }
                else {
                    handleError(IBError(userMessage,
                        response.statusCode, StringIds2.error11))
                }
            }
            catch (exception: Exception) {
                if (dispatched) throw exception
                // A decode failure keeps the HTTP status. A 200 with malformed JSON therefore
                // becomes IBError code 200 and reaches onError through the below-500 branch.
                handleError(IBError(null,
                    response.statusCode, StringIds2.error11))

                val tag = BaseResponseCallback::class.simpleName
                Log.e(tag, "Failed to decode response", exception)
            }
        }
    }
}
