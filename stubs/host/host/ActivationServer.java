// Stand-in (server): the bank's device-activation service, which can't be had here; not part of the app.
package host;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Date;
import java.util.Properties;

import javax.security.auth.x500.X500Principal;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.w3c.dom.Document;

/**
 * Stand-in for the bank's device-activation service on this machine (the config's activationUrl
 * points at it). It reads the activation request the app sends (contract number, e-banking
 * password, activation code, the device's public key), checks them against the contracts in
 * {@code stubs/host/bank-contracts.properties} (the letters the bank sent: contract = password,
 * activation code) and answers either with a client certificate it issues for that public key, or
 * with a refusal naming what is wrong.
 */
public final class ActivationServer {
    public static final int PORT = 38461;
    public static final File CONTRACTS = new File("stubs/host/bank-contracts.properties");

    private static boolean listening;
    private static KeyPair issuer;

    private ActivationServer() {
    }

    /** Starts the service once per run; a service already listening on this machine is used as it is. */
    public static synchronized void start() {
        if (listening) {
            return;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            issuer = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        listening = LocalServer.listen(PORT, "/mbanking/activation", ActivationServer::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = activate(exchange.getRequestBody());
        } catch (Exception e) {
            body = refusal("9999", "The activation request could not be read.");
        }
        LocalServer.answer(exchange, 200, "application/xml", body);
    }

    private static String activate(InputStream request) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request);
        String contract = field(document, "contractNumber");
        Properties contracts = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(CONTRACTS), StandardCharsets.UTF_8)) {
            contracts.load(reader);
        }
        String letter = contracts.getProperty(contract);
        if (letter == null || !letter.split(",")[0].trim().equals(field(document, "password"))) {
            return refusal("1001", "The contract number or the password is wrong.");
        }
        if (!letter.split(",")[1].trim().equals(field(document, "activationCode"))) {
            return refusal("1002", "The activation code is wrong.");
        }
        PublicKey deviceKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(field(document, "publicKey"))));
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<accountActivationResponse><state>OK</state><certificate>"
                + Base64.getEncoder().encodeToString(certificate(contract, deviceKey).getEncoded())
                + "</certificate></accountActivationResponse>";
    }

    /** A certificate for the device's key, issued to the contract and signed by this service. */
    @SuppressWarnings("deprecation")
    private static X509Certificate certificate(String contract, PublicKey deviceKey) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        generator.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        generator.setIssuerDN(new X500Principal("CN=Activation stand-in"));
        generator.setSubjectDN(new X500Principal("CN=" + contract));
        generator.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        generator.setPublicKey(deviceKey);
        generator.setSignatureAlgorithm("SHA256withRSA");
        return generator.generate(issuer.getPrivate());
    }

    private static String field(Document document, String name) {
        return document.getElementsByTagName(name).getLength() == 0
                ? "" : document.getElementsByTagName(name).item(0).getTextContent().trim();
    }

    private static String refusal(String id, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<accountActivationResponse><state>FAILED</state>"
                + "<exception id=\"" + id + "\" message=\"" + message + "\"/></accountActivationResponse>";
    }
}
