package esr;

import app.codec.DateFormats;

import com.albedor.android.mbanking.base.service.model.GeneralPermissions;

import java.util.Date;

/**
 * The shutdown dates of the orange and red payment slips (ESR) from the general permissions:
 * from shutdownDate on, slips can no longer be paid; from expiryDate on, scanned slips are refused.
 * Either date is null when the permissions do not name it.
 */
public class EsrData {

    /** The permissions the dates come from. */
    private final GeneralPermissions service;

    private final Date shutdownDate;

    private final Date expiryDate;

    public EsrData(GeneralPermissions service) {
        this.service = service;
        this.shutdownDate = parse(service.getEsrShutdownInfoDate());
        this.expiryDate = parse(service.getEsrShutdownFinalDate());
    }

    private static Date parse(String date) {
        return date == null || date.isEmpty() ? null : DateFormats.parseDate(date, (byte) 41);
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public GeneralPermissions getService() {
        return service;
    }

    public Date getShutdownDate() {
        return shutdownDate;
    }
}
