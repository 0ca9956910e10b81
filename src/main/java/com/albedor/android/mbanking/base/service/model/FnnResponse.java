package com.albedor.android.mbanking.base.service.model;

import com.albedor.android.mbanking.base.service.model.exception.ExceptionElement;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Base class of responses carrying a state, messages and an optional
 * exception element.
 * 
 */
public abstract class FnnResponse extends AbstractResponse {

    /**
     * State values are compared case-sensitively with equals, so the state element must match
     * these constants exactly.
     */
    public static final String STATE_CONFIRM = "CONFIRM";

    public static final String STATE_FAILED = "FAILED";
    /**
     * There is no isState helper for NODATA; compare getState() with this constant instead.
     */
    public static final String STATE_NO_DATA = "NODATA";

    public static final String STATE_OK = "OK";
    /** The Serial version uid. */
    private static final long serialVersionUID = 7848570230662611103L;
    /** The exception. */
    @Element(required = false)
    private ExceptionElement exception;

    /** The messages. */
    @ElementList(inline = true, required = false)
    protected List<Messages> messages;

    /** The state. */
    @Element(required = false)
    protected String state;

    /**
     * Returns the first message found which has a level of error or warning,
     * otherwise the first message.
     * 
     * @return the error message or null
     */
    public Messages getErrorMessage() {
        if (messages != null) {
            for (final Messages message : messages) {
                // Every message needs a level, because a null level throws. The first ERROR or
                // WARNING in list order wins. If there is none, the first message of any level is
                // returned, even an INFO one. An empty list gives null.
                if (message.getLevel().equals("ERROR") ||
                        message.getLevel().equals("WARNING")) {
                    return message;
                }
            }
            if (messages.size() > 0) {
                return messages.get(0);
            }
        }
        return null;
    }

    /**
     * Gets the success message.
     * 
     * @return the success message
     */
    public Messages getSuccessMessage() {
        if (messages != null) {
            for (final Messages message : messages) {
                // Falls back to the first message even when that message is an ERROR or WARNING.
                if (message.getLevel().equals("INFO")) {
                    return message;
                }
            }
            if (messages.size() > 0) {
                return messages.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the first error message of a response if it exists, otherwise,
     * returns defaultMessage.
     * 
     * @param defaultMessage
     *            Default error message text.
     * @return the first error message text found, or defaultMessage if no error
     *         message found in the response.
     */
    public String getErrorMessage(final String defaultMessage) {
        // defaultMessage is used only when there are no messages at all, because getErrorMessage()
        // falls back to the first message.
        return getErrorMessage() != null ? getErrorMessage().getMessage() : defaultMessage;
    }

    /**
     * Gets the success message.
     * 
     * @param defaultMessage
     *            the default message
     * @return the success message
     */
    public String getSuccessMessage(final String defaultMessage) {
        return getSuccessMessage() != null ? getSuccessMessage().getMessage() : defaultMessage;
    }

    /**
     * Returns the exception.
     * 
     * @return the exception
     */
    public ExceptionElement getException() {
        return exception;
    }

    /**
     * Returns the messages.
     * 
     * @return the messages
     */
    public List<Messages> getMessages() {
        return messages;
    }

    /**
     * Gets the state.
     * 
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * Checks if is state confirm.
     * 
     * @return true, if is state confirm
     */
    public boolean isStateConfirm() {
        // These checks need a state; without a state element it stays null and they throw
        // NullPointerException.
        return state.equals(STATE_CONFIRM);
    }

    /**
     * Checks if is state failed.
     * 
     * @return true, if is state failed
     */
    public boolean isStateFailed() {
        return state.equals(STATE_FAILED);
    }

    /**
     * Checks if is state ok.
     * 
     * @return true, if is state ok
     */
    public boolean isStateOk() {
        return state.equals(STATE_OK);
    }

    /**
     * Sets the exception.
     * 
     * @param exception
     *            the new exception
     */
    public void setException(final ExceptionElement exception) {
        this.exception = exception;
    }

    /**
     * Sets the messages.
     * 
     * @param messages
     *            the new messages
     */
    public void setMessages(final List<Messages> messages) {
        this.messages = messages;
    }

    /**
     * Sets the state.
     * 
     * @param state
     *            the new state
     */
    public void setState(final String state) {
        this.state = state;
    }
}
