/*
 * Receives scanned text, text paired with a Validator, or a clear signal.
 */
package app.scan.callbacks;

import app.validation.Validator;

public interface ScanResultListener
{
    void onText(String text);


    void onValidatedText(String displayedText, Validator validator);

    void onClear();


}
