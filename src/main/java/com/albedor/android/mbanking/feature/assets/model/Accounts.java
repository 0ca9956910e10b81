/*
 * Holds the account elements that sit directly inside the accounts element, as inline=true maps
 * them; callers should expect null when no account entries are present.
 */
package com.albedor.android.mbanking.feature.assets.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * The accounts of a category.
 */
public class Accounts implements Serializable {

    private static final long serialVersionUID = 1L;

    @ElementList(inline = true, required = false)
    private List<Account> accountList;

    public List<Account> getAccountList() {
        return accountList;
    }
}
