/*
 * Holds a JSON response envelope: user messages read from the "userMessages" key, plus a single
 * data object and a data list, with getMessage() giving only the first message.
 */
package com.albedor.android.mbanking.base.httpclient;

import com.google.gson.annotations.SerializedName;
import com.albedor.android.mbanking.base.model.UserMessage;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JsonResponseObject<T> {

    @SerializedName("userMessages")
    private List<UserMessage> messages;

    private T dataObject;

    private List<? extends T> dataList;

    public final List<T> getDataList() {
        return (List<T>) dataList;
    }

    public final T getDataObject() {
        return dataObject;
    }

    public final UserMessage getMessage() {
        UserMessage userMessage = null;
        if (this.messages != null) {
            // getOrNull returns null for an empty list instead of throwing, so an empty or missing
            // message list both make getMessage() return null.
            userMessage = CollectionsKt.getOrNull(this.messages, 0);
        }
        return userMessage;
    }

    public final List<UserMessage> getMessages() {
        return this.messages;
    }

    public final void setDataList(List<? extends T> dataList) {
        this.dataList = dataList;
    }

    public final void setDataObject(T t) {
        this.dataObject = t;
    }

    public final void setMessages(List<UserMessage> list) {
        this.messages = list;
    }
}
