package app.validation;

/**
 * Validates a string that contains a list of checksum numbers, each terminated by ' ', '+' or '>'.
 */
public class ChecksumListValidator implements Validator {

    @Override
    public boolean validate(String input) {
        int lastPlusIndex = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == ' ' || c == '+' || c == '>') {
                // A separator at the start, or right after another one, gives an empty block,
                // which is skipped instead of checked.
                if (lastPlusIndex == i) {
                    lastPlusIndex += 1;
                } else if (!Validators.isValidChecksum(input.substring(lastPlusIndex, i))) {
                    return false;
                } else {
                    lastPlusIndex = i + 1;
                }
            } else if (c == '_') {
                // '_' is explicitly forbidden
                return false;
            }
        }
        // Text after the last separator has no terminator and fails; an empty input passes.
        return lastPlusIndex == input.length();
    }
}
