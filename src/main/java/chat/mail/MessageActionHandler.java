package chat.mail;

/**
 * Handles the actions offered on a chat bubble; set on each ChatMessageBubble.
 */
public interface MessageActionHandler {
}
