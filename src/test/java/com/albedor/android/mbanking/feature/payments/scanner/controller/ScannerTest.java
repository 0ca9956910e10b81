package com.albedor.android.mbanking.feature.payments.scanner.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.albedor.android.mbanking.UserSteps;
import com.albedor.android.mbanking.base.session.login.controller.LoginActivity;
import com.albedor.android.mbanking.feature.payments.scanner.model.SlipData;
import com.albedor.android.mbanking.feature.payments.wizard.PaymentWizardActivity;
import com.albedor.android.mbanking.feature.scanner_plus.controller.DalvoDorWizard;
import com.albedor.slipscanner.FileSlipScannerView;
import com.albedor.slipscanner.model.QrBill;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.resources.ViewIds;
import app.validation.Validator;
import ch.ellania.scanandpay.QRBill;
import ch.ellania.scanandpay.QRBillError;
import ch.ellania.scanandpay.QRBillException;
import host.Phone;
import host.ScannerPlusServer;
import scanner.ScanResultListener;

/**
 * Scanning a payment slip or a QR bill, paying a stored document and the scanner plus, from the
 * start in demo mode.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ScannerTest {

    /** A QR bill of Musterverein Bern over CHF 13.10 with a QR reference. */
    static final String QR_BILL = String.join("\n", "SPC", "0200", "1",
            "CH4431999123000889012", "S", "Musterverein Bern", "Bahnhofstrasse", "1", "3000", "Bern", "CH",
            "", "", "", "", "", "", "",
            "13.10", "CHF",
            "S", "Anna Muster", "Marktgasse", "5", "8000", "Zürich", "CH",
            "QRR", "210000000003139471430009017", "Membership 2027", "EPD");

    private final Phone phone = new Phone();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Prints the code as black on white into an image file, as a photo of the slip would hold it. */
    File picture(String content, BarcodeFormat format, int width, int height) throws Exception {
        BitMatrix code = new MultiFormatWriter().encode(content, format, width, height);
        BufferedImage image = new BufferedImage(code.getWidth() + 80, code.getHeight() + 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                boolean black = x >= 40 && y >= 40 && x < code.getWidth() + 40 && y < code.getHeight() + 40 && code.get(x - 40, y - 40);
                image.setRGB(x, y, black ? 0 : 0xFFFFFF);
            }
        }
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Logs into the demo, opens the payments from the menu and taps the Scan widget. */
    private Activity scanner() {
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        UserSteps.tapChildShowing(overview.findViewById(app.R.id.pymnt_widget_recycler_view), "Scan");
        return phone.settle(Duration.ofSeconds(5));
    }

    private static String title(Activity activity) {
        return UserSteps.text(activity.findViewById(ViewIds.toolbarTitle));
    }

    /** The wizard the scan opened. */
    private PaymentWizardActivity wizard(Activity shown) {
        assertTrue(String.valueOf(shown), shown instanceof PaymentWizardActivity);
        return (PaymentWizardActivity) shown;
    }

    /** A QR bill held to the camera opens the wizard filled from the bill; it is sent as a domestic payment. */
    @Test
    public void qrBillOpensTheFilledWizard() throws Exception {
        phone.showCamera(picture(QR_BILL, BarcodeFormat.QR_CODE, 300, 300));
        PaymentWizardActivity wizard = wizard(scanner());
        assertEquals("Domestic payment", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Musterverein Bern"));
        assertEquals("13.10", UserSteps.text(wizard.amountView.amountField));
        assertTrue(UserSteps.showsText(wizard.binding.paymentReferenceNumber, "21 00000 00003 13947 14300 09017"));
        assertTrue(UserSteps.showsText(wizard, "Membership 2027"));
        assertEquals("17.12.2026", UserSteps.text(wizard.binding.paymentExecutionDate.dateText));
        UserSteps.sendPaymentAndExpect(phone, wizard, "The domestic payment has been recorded.");
    }

    /** An orange slip's code line opens the orange payment with its amount and reference; it is sent. */
    @Test
    public void orangeSlipOpensTheFilledWizard() throws Exception {
        phone.showCamera(picture("0100000045508>210000000003139471430009017+010391391>", BarcodeFormat.CODE_128, 600, 60));
        PaymentWizardActivity wizard = wizard(scanner());
        assertEquals("Orange payment", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "01-39139-1"));
        assertEquals("45.50", UserSteps.text(wizard.amountView.amountField));
        assertTrue(UserSteps.showsText(wizard.binding.paymentReferenceNumber, "21 00000 00003 13947 14300 09017"));
        UserSteps.sendPaymentAndExpect(phone, wizard, "The orange payment slip has been recorded.");
    }

    /** A red slip's code line opens the red payment slip; with the amount typed it is sent. */
    @Test
    public void redSlipOpensTheWizard() throws Exception {
        phone.showCamera(picture("000000000000123456789012345+070012345>300012348>", BarcodeFormat.CODE_128, 600, 60));
        PaymentWizardActivity wizard = wizard(scanner());
        assertEquals("Red payment slip", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "30-1234-8"));
        UserSteps.type(wizard.amountView.amountField, "80");
        UserSteps.sendPaymentAndExpect(phone, wizard, "The red payment slip has been recorded.");
    }

    /** A QR bill in dollars, or a QR code that is no bill, gives the scanner's message; the scan goes on. */
    @Test
    public void foreignCurrencyOrOtherCodeGivesTheMessage() throws Exception {
        phone.showCamera(picture(QR_BILL.replace("\nCHF\n", "\nUSD\n"), BarcodeFormat.QR_CODE, 300, 300));
        Activity shown = scanner();
        assertTrue(String.valueOf(shown), shown instanceof PaymentScannerActivity);
        assertEquals("This code cannot be processed. Please scan a payment slip or a QR bill.", UserSteps.dialogMessage());
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        phone.showCamera(picture("https://example.org", BarcodeFormat.QR_CODE, 200, 200));
        assertEquals(shown, phone.settle(Duration.ofSeconds(5)));
        assertEquals("This code cannot be processed. Please scan a payment slip or a QR bill.", UserSteps.dialogMessage());
    }

    /** The flash item of the scanner's toolbar switches the flash on and off. */
    @Test
    public void flashToggles() {
        Activity shown = scanner();
        assertTrue(String.valueOf(shown), shown instanceof PaymentScannerActivity);
        ActionMenuItemView flash = shown.findViewById(ViewIds.flashItem);
        assertEquals("Flash off", flash.getItemData().getTitle());
        UserSteps.tap(flash);
        phone.settle();
        assertEquals("Flash on", flash.getItemData().getTitle());
        UserSteps.tap(flash);
        phone.settle();
        assertEquals("Flash off", flash.getItemData().getTitle());
    }

    /** A document shared into the app: after the login the payments overview reads it and opens the filled payment. */
    private void sharedBillIsPaid(String type, byte[] document) {
        Activity login = UserSteps.share(phone, type, document);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        PaymentWizardActivity wizard = wizard(UserSteps.dismissTutorial(phone, UserSteps.logIn(phone, (LoginActivity) login, "12345", "12345")));
        assertEquals("Domestic payment", title(wizard));
        assertTrue(UserSteps.showsText(wizard.binding.accountTo, "Musterverein Bern"));
        assertEquals("13.10", UserSteps.text(wizard.amountView.amountField));
    }

    @Test
    public void aSharedQrBillImageIsPaid() throws Exception {
        sharedBillIsPaid("image/png", Files.readAllBytes(picture(QR_BILL, BarcodeFormat.QR_CODE, 300, 300).toPath()));
    }

    /** The bill's QR code printed on a PDF page. */
    @Test
    public void aSharedQrBillPdfIsPaid() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.drawImage(PDImageXObject.createFromFileByContent(picture(QR_BILL, BarcodeFormat.QR_CODE, 300, 300), document), 50, 400, 250, 250);
            }
            document.save(pdf);
        }
        sharedBillIsPaid("application/pdf", pdf.toByteArray());
    }

    /**
     * Scanner plus: the phone pairs with the e-banking session whose QR code it scans, then sends
     * it the QR bill it scans (Base64, as the pairing service gets it).
     */
    @Test
    public void scannerPlusSendsTheScannedBillToThePairedSession() throws Exception {
        // first the code of a session e-banking has closed: the pairing fails and the scan is offered again
        phone.showCamera(picture("closed-session", BarcodeFormat.QR_CODE, 200, 200));
        Activity overview = UserSteps.openFromMenu(phone, UserSteps.demoLogin(phone), "Payments");
        UserSteps.tapChildShowing(overview.findViewById(app.R.id.pymnt_widget_recycler_view), "Scanner plus");
        Activity wizard = phone.settle(Duration.ofSeconds(5));
        assertTrue(String.valueOf(wizard), wizard instanceof DalvoDorWizard);
        assertEquals("The scan failed. Please try again.", UserSteps.dialogMessage());
        String session = ScannerPlusServer.openSession();
        phone.showCamera(picture(session, BarcodeFormat.QR_CODE, 200, 200));
        UserSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        phone.settle(Duration.ofSeconds(5));
        View scanButton = ((DalvoDorWizard) wizard).slipStep.view.findViewById(ViewIds.scanButton);
        assertTrue(scanButton.isShown());
        assertFalse(UserSteps.showsText(wizard, "pair this phone"));

        phone.showCamera(picture(QR_BILL, BarcodeFormat.QR_CODE, 300, 300));
        UserSteps.tap(scanButton);
        assertEquals(wizard, phone.settle(Duration.ofSeconds(5)));
        assertEquals("The payment slip was read.", UserSteps.dialogMessage());
        assertEquals(Arrays.asList(Base64.getEncoder().encodeToString(QR_BILL.getBytes(StandardCharsets.UTF_8))),
                ScannerPlusServer.scans(session));
    }

    private static void assertNoBill(QRBillError error, String data) {
        try {
            new QRBill(data);
            fail("a bill: " + data);
        } catch (QRBillException e) {
            assertEquals(error, e.getErrorCode());
        }
    }

    /** A bill's optional fields as the scanner reads them, and the faults that make a code no bill. */
    @Test
    public void qrBillParsingRules() {
        // an IBAN in groups, a bill without amount or reference
        QRBill open = new QRBill(QR_BILL.replace("CH4431999123000889012", "CH44 3199 9123 0008 8901 2")
                .replace("\n13.10\n", "\n\n").replace("QRR\n210000000003139471430009017", "NON\n"));
        assertEquals("CH4431999123000889012", open.getAccountNumber());
        assertNull(open.getAmount());
        assertNull(open.getReference());

        assertNoBill(QRBillError.NOT_ENOUGH_LINES, QR_BILL.replace("\nEPD", ""));
        assertNoBill(QRBillError.UNSUPPORTED_VERSION, QR_BILL.replace("0200", "0100"));
        assertNoBill(QRBillError.INVALID_IBAN, QR_BILL.replace("CH44", "DE44"));
        assertNoBill(QRBillError.INVALID_AMOUNT, QR_BILL.replace("13.10", "13.1"));
        assertNoBill(QRBillError.INVALID_REFERENCE_TYPE, QR_BILL.replace("QRR", "ISR"));
        // a creditor reference has at most 25 characters
        assertNoBill(QRBillError.INVALID_REFERENCE, QR_BILL.replace("QRR", "SCOR"));
        assertNoBill(QRBillError.NO_NAME, QR_BILL.replace("Musterverein Bern", ""));
    }

    /** The scanner's filters read orange slips without amount or in euros; other lines are ignored or fail. */
    @Test
    public void slipFiltersRouteCodeLines() {
        List<String> events = new ArrayList<>();
        ScanResultListener listener = new ScanResultListener() {
            @Override
            public void onQrBill(QrBill qrBill) {
            }

            @Override
            public void onSlipScanned(SlipData slip) {
                events.add(slip.getPaymentKind() + " " + slip.getKonto() + " " + slip.getRefnr() + " " + slip.getCurrency() + " " + slip.getAmount());
            }

            @Override
            public void onTextRecognized(String result) {
                events.add("ignored " + result);
            }

            @Override
            public void onFailure(String message) {
                events.add("failed");
            }
        };
        FileSlipScannerView view = new FileSlipScannerView(RuntimeEnvironment.getApplication());
        for (Validator filter : new Validator[]{listener.firstOrangeSlipFilter, listener.secondOrangeSlipFilter,
                listener.firstRedSlipFilter, listener.secondRedSlipFilter, listener.extraFilter}) {
            view.addFilter(filter);
        }
        view.setSlipScannerCallback(listener);
        view.processText("042>210000000003139471430009017+010391391>");
        view.processText("2100000045508>210000000003139471430009017+010391391>");
        view.processText("010391391>");
        view.processText("0100000045508>21000000000313947+01039139>");
        assertEquals(Arrays.asList(
                "ORANGE_PAYMENT_SLIP 01-39139-1 210000000003139471430009017 CHF ",
                "ORANGE_PAYMENT_SLIP 01-39139-1 210000000003139471430009017 EUR 45.50",
                "ignored 010391391>",
                "failed"), events);
    }
}
