package com.albedor.android.mbanking.feature.services.contact.emergency.model;

import com.albedor.android.mbanking.feature.services.contact.model.Service;

/**
 * An emergency number of the bank (e.g. for blocking cards); reached and shown like a service.
 */
public class EmergencyContact extends Service {
}
