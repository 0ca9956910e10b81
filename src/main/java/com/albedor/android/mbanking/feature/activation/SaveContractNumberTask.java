/*
 * Callable submitted to the app task runner that writes the given contract number into the session
 * store under the key contractNumber and returns null.
 */
package com.albedor.android.mbanking.feature.activation;

import java.util.concurrent.Callable;

import base.BaseApplication;

public final class SaveContractNumberTask implements Callable<Void> {

	public final String contractNumber;

	public SaveContractNumberTask(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	@Override
	public Void call() {
		BaseApplication.getInstance().createSessionStore().put("contractNumber", contractNumber);

		return null;
	}
}
