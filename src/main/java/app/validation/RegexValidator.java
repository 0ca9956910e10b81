/*
 * Accepts input only when the compiled pattern matches the entire string, because matches()
 * rejects partial matches.
 */
package app.validation;

import java.util.regex.Pattern;

public class RegexValidator implements Validator {

    public final Pattern pattern;

    public RegexValidator(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean validate(String input) {
        return pattern.matcher(input).matches();
    }
}
