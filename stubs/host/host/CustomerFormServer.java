// Stand-in (server): the bank's become-a-customer service, which can't be had here; not part of the app.
package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the bank's become-a-customer service on this machine (the config's ixtaVoServiceUrl
 * points at it). It reads the form the app posts (become_a_customer_request), keeps it as a
 * request for an advisor to call back and answers that it was taken, naming the customer.
 */
public final class CustomerFormServer {
    public static final int PORT = 38462;
    /** The forms taken, field by field, in the order they came. */
    public static final List<Map<String, String>> FORMS = Collections.synchronizedList(new ArrayList<>());

    private static boolean listening;

    private CustomerFormServer() {
    }

    /** Starts the service once per run; a service already listening on this machine is used as it is. */
    public static synchronized void start() {
        if (!listening) {
            listening = LocalServer.listen(PORT, "/mbanking/ixtaVo", CustomerFormServer::answer);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = take(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody()));
        } catch (Exception e) {
            body = response("FAILED", "ERROR", "The form could not be read.");
        }
        LocalServer.answer(exchange, 200, "application/xml", body);
    }

    private static String take(Document document) {
        Map<String, String> form = new LinkedHashMap<>();
        for (Node field = document.getDocumentElement().getFirstChild(); field != null; field = field.getNextSibling()) {
            if (field instanceof Element) {
                form.put(field.getNodeName(), field.getTextContent().trim());
            }
        }
        FORMS.add(form);
        String name = (form.getOrDefault("firstName", "") + " " + form.getOrDefault("lastName", "")).trim();
        return response("OK", "INFO", "Thank you" + (name.isEmpty() ? "" : ", " + name) + ". An advisor will contact you.");
    }

    private static String response(String state, String level, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<becomeACustomerResponse><state>" + state
                + "</state><messages level=\"" + level + "\" message=\""
                + message.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"/></becomeACustomerResponse>";
    }
}
