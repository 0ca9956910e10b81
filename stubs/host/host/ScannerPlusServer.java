// Stand-in (server): the pairing service of the scanner plus, which can't be had here; not part of the app.
package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the scanner plus's pairing service on this machine (the config's dalvoDor.baseUrl
 * points at it). E-banking opens a session ({@link #openSession}) and shows its id as a QR code;
 * the phone that scanned it pairs with it (GET .../session/{id}/verify), asks for its pairing state
 * (GET .../session/{id}: OK once paired, NOK before, NOSESSION for an unknown id) and sends the
 * slips it scans to it (POST .../session/{id}/scanpayment, {"scanData": ...}), which e-banking then
 * reads ({@link #scans}).
 */
public final class ScannerPlusServer {
    public static final int PORT = 38474;

    private static final Pattern PATH = Pattern.compile("^/dalvoDor/tenant/[^/]+/session/([^/]+)(/verify|/scanpayment)?$");
    private static final Pattern SCAN_DATA = Pattern.compile("\"scanData\"\\s*:\\s*\"([^\"]*)\"");

    /** The open sessions: whether a phone is paired, and the slips it sent. */
    private static final Map<String, Boolean> PAIRED = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> SCANS = new ConcurrentHashMap<>();

    private static boolean listening;

    private ScannerPlusServer() {
    }

    /** Starts the service once per run; a service already listening on this machine is used as it is. */
    public static synchronized void start() {
        if (!listening) {
            listening = LocalServer.listen(PORT, "/dalvoDor/tenant/", ScannerPlusServer::answer);
        }
    }

    /** E-banking opens a session for the scanner plus: its id, which it shows as a QR code. */
    public static String openSession() {
        String id = UUID.randomUUID().toString();
        PAIRED.put(id, false);
        SCANS.put(id, new ArrayList<>());
        return id;
    }

    /** The slips the paired phone has sent to the session, as sent. */
    public static List<String> scans(String session) {
        return SCANS.get(session);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
        String session = path.matches() ? path.group(1) : "";
        String action = path.matches() && path.group(2) != null ? path.group(2) : "";
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String body;
        if (!PAIRED.containsKey(session)) {
            status = action.isEmpty() ? 200 : 404;
            body = action.isEmpty() ? state("NOSESSION") : "{}";
        } else if (action.equals("/verify")) {
            PAIRED.put(session, true);
            body = state("OK");
        } else if (action.equals("/scanpayment")) {
            Matcher scanData = SCAN_DATA.matcher(request);
            if (!PAIRED.get(session) || !scanData.find() || scanData.group(1).isEmpty()) {
                status = 400;
            } else {
                SCANS.get(session).add(scanData.group(1));
            }
            body = "{}";
        } else {
            body = state(PAIRED.get(session) ? "OK" : "NOK");
        }
        LocalServer.answer(exchange, status, "application/json", body);
    }

    private static String state(String pairingState) {
        return "{\"data\":{\"qrCodePairingState\":\"" + pairingState + "\"}}";
    }
}
