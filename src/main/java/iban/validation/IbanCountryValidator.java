/*
 * Classifies and validates IBAN strings by country, splitting Switzerland and Liechtenstein (codes
 * CH and LI) from every other listed country and finding QR-IBANs within the CH/LI set. Each
 * method that needs lengths parses the same inline JSON table of country codes and expected
 * lengths with Gson on every call, merging its two arrays into one map. hasValidIbanLength
 * tolerates a difference of up to 2 after removing spaces, while isValidIban demands the exact
 * length and then hands off to IbanValidator.isValidIban. isQrIban chains isValidChOrLiIban, which
 * chains isChOrLiIban and isValidIban, before reading the characters at indexes 4 to 8. No state
 * is shared between calls; every result comes from the argument and the literal tables.
 */
package iban.validation;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds only static methods and no fields; being abstract, it cannot be instantiated itself, so
 * callers use the methods through the class name.
 */
public abstract class IbanCountryValidator
{

  /**
   * Returns true when the first two characters, upper-cased, are CH or LI and hasValidIbanLength
   * accepts the length. For "ch9300762011623852957" the prefix becomes "CH" and its 21 characters
   * equal the table length of 21, so the result is true. The prefix is taken from the raw
   * argument, so a leading space gives " C" and the method returns false.
   */
  public static boolean isChOrLiIban(final String iban)
  {
    // Null, empty and whitespace-only input return false here, before any substring call is
    // reached.
    if (StringUtils.isBlank(iban))

    {
      return false;
    }

    // Keeps substring(0, 2) below from throwing on a one-character string such as "C".
    if (iban.length() < 2)

    {
      return false;
    }

    // The list is rebuilt on each call and holds just the two codes below.
    final List<String> supportedCountryCodes = new ArrayList<String>();

    supportedCountryCodes.add("CH");
    supportedCountryCodes.add("LI");

    // Upper-casing with Locale.US makes the comparison independent of the default locale, so "li"
    // always becomes "LI".
    final String ibanCountryCode = iban.substring(0,
                                                  2).toUpperCase(Locale.US);

    // The && short-circuits, so the length table is only parsed once the prefix has matched.
    return supportedCountryCodes.contains(ibanCountryCode) && hasValidIbanLength(iban);

  }

  /**
   * Looks up the expected length for the country code and accepts the input when its space-free
   * length is within 2 of it in either direction. Only plain spaces are removed; other separators
   * still count toward the length. CH expects 21, so space-free lengths 19 to 23 pass and 18 or 24
   * fail. Each caller in this class reaches it only after the prefix has been matched against
   * codes that are keys of the table.
   */
  public static boolean hasValidIbanLength(final String iban)
  {

    // No blank or null check is made here; the callers in this class screen null and blank input
    // before calling.
    if (iban.length() < 2)

    {
      return false;
    }

    // valid 'IBAN' country codes and IBAN length
    final String validIbanCountryCodesAndLength = 
                                                "{\"ibanCountries\": [{\"countryCode\": \"AL\",\"ibanLength\": 28},{\"countryCode\": \"AD\",\"ibanLength\": 24},{\"countryCode\": \"AT\",\"ibanLength\": 20},{\"countryCode\": \"AZ\",\"ibanLength\": 28},{\"countryCode\": \"BH\",\"ibanLength\": 22},{\"countryCode\": \"BY\",\"ibanLength\": 28},{\"countryCode\": \"BE\",\"ibanLength\": 16},{\"countryCode\": \"BA\",\"ibanLength\": 20},{\"countryCode\": \"BR\",\"ibanLength\": 29},{\"countryCode\": \"BG\",\"ibanLength\": 22},{\"countryCode\": \"CR\",\"ibanLength\": 22},{\"countryCode\": \"HR\",\"ibanLength\": 21},{\"countryCode\": \"CY\",\"ibanLength\": 28},{\"countryCode\": \"CZ\",\"ibanLength\": 24},{\"countryCode\": \"DK\",\"ibanLength\": 18},{\"countryCode\": \"DO\",\"ibanLength\": 28},{\"countryCode\": \"EG\",\"ibanLength\": 29},{\"countryCode\": \"SV\",\"ibanLength\": 28},{\"countryCode\": \"EE\",\"ibanLength\": 20},{\"countryCode\": \"FO\",\"ibanLength\": 18},{\"countryCode\": \"FI\",\"ibanLength\": 18},{\"countryCode\": \"FR\",\"ibanLength\": 27},{\"countryCode\": \"GE\",\"ibanLength\": 22},{\"countryCode\": \"DE\",\"ibanLength\": 22},{\"countryCode\": \"GI\",\"ibanLength\": 23},{\"countryCode\": \"GR\",\"ibanLength\": 27},{\"countryCode\": \"GL\",\"ibanLength\": 18},{\"countryCode\": \"GT\",\"ibanLength\": 28},{\"countryCode\": \"VA\",\"ibanLength\": 22},{\"countryCode\": \"HU\",\"ibanLength\": 28},{\"countryCode\": \"IS\",\"ibanLength\": 26},{\"countryCode\": \"IQ\",\"ibanLength\": 23},{\"countryCode\": \"IE\",\"ibanLength\": 22},{\"countryCode\": \"IL\",\"ibanLength\": 23},{\"countryCode\": \"IT\",\"ibanLength\": 27},{\"countryCode\": \"JO\",\"ibanLength\": 30},{\"countryCode\": \"KZ\",\"ibanLength\": 20},{\"countryCode\": \"XK\",\"ibanLength\": 20},{\"countryCode\": \"KW\",\"ibanLength\": 30},{\"countryCode\": \"LV\",\"ibanLength\": 21},{\"countryCode\": \"LB\",\"ibanLength\": 28},{\"countryCode\": \"LI\",\"ibanLength\": 21},{\"countryCode\": \"LT\",\"ibanLength\": 20},{\"countryCode\": \"LU\",\"ibanLength\": 20},{\"countryCode\": \"MK\",\"ibanLength\": 19},{\"countryCode\": \"MT\",\"ibanLength\": 31},{\"countryCode\": \"MR\",\"ibanLength\": 27},{\"countryCode\": \"MU\",\"ibanLength\": 30},{\"countryCode\": \"MC\",\"ibanLength\": 27},{\"countryCode\": \"MD\",\"ibanLength\": 24},{\"countryCode\": \"ME\",\"ibanLength\": 22},{\"countryCode\": \"NL\",\"ibanLength\": 18},{\"countryCode\": \"NO\",\"ibanLength\": 15},{\"countryCode\": \"PK\",\"ibanLength\": 24},{\"countryCode\": \"PS\",\"ibanLength\": 29},{\"countryCode\": \"PL\",\"ibanLength\": 28},{\"countryCode\": \"PT\",\"ibanLength\": 25},{\"countryCode\": \"QA\",\"ibanLength\": 29},{\"countryCode\": \"RO\",\"ibanLength\": 24},{\"countryCode\": \"LC\",\"ibanLength\": 32},{\"countryCode\": \"SM\",\"ibanLength\": 27},{\"countryCode\": \"ST\",\"ibanLength\": 25},{\"countryCode\": \"SA\",\"ibanLength\": 24},{\"countryCode\": \"RS\",\"ibanLength\": 22},{\"countryCode\": \"SC\",\"ibanLength\": 31},{\"countryCode\": \"SK\",\"ibanLength\": 24},{\"countryCode\": \"SI\",\"ibanLength\": 19},{\"countryCode\": \"ES\",\"ibanLength\": 24},{\"countryCode\": \"SE\",\"ibanLength\": 24},{\"countryCode\": \"CH\",\"ibanLength\": 21},{\"countryCode\": \"TL\",\"ibanLength\": 23},{\"countryCode\": \"TN\",\"ibanLength\": 24},{\"countryCode\": \"TR\",\"ibanLength\": 26},{\"countryCode\": \"UA\",\"ibanLength\": 29},{\"countryCode\": \"AE\",\"ibanLength\": 23},{\"countryCode\": \"GB\",\"ibanLength\": 22},{\"countryCode\": \"VG\",\"ibanLength\": 24}],\"partialIbanCountries\": [{\"countryCode\": \"DZ\",\"ibanLength\": 26},{\"countryCode\": \"AO\",\"ibanLength\": 25},{\"countryCode\": \"BJ\",\"ibanLength\": 28},{\"countryCode\": \"BF\",\"ibanLength\": 28},{\"countryCode\": \"BI\",\"ibanLength\": 16},{\"countryCode\": \"CM\",\"ibanLength\": 27},{\"countryCode\": \"CV\",\"ibanLength\": 25},{\"countryCode\": \"CF\",\"ibanLength\": 27},{\"countryCode\": \"TD\",\"ibanLength\": 27},{\"countryCode\": \"KM\",\"ibanLength\": 27},{\"countryCode\": \"CG\",\"ibanLength\": 27},{\"countryCode\": \"DJ\",\"ibanLength\": 27},{\"countryCode\": \"GQ\",\"ibanLength\": 27},{\"countryCode\": \"GA\",\"ibanLength\": 27},{\"countryCode\": \"GW\",\"ibanLength\": 25},{\"countryCode\": \"HN\",\"ibanLength\": 28},{\"countryCode\": \"IR\",\"ibanLength\": 26},{\"countryCode\": \"CI\",\"ibanLength\": 28},{\"countryCode\": \"MG\",\"ibanLength\": 27},{\"countryCode\": \"ML\",\"ibanLength\": 28},{\"countryCode\": \"MA\",\"ibanLength\": 28},{\"countryCode\": \"MZ\",\"ibanLength\": 25},{\"countryCode\": \"NI\",\"ibanLength\": 32},{\"countryCode\": \"NE\",\"ibanLength\": 28},{\"countryCode\": \"SN\",\"ibanLength\": 28},{\"countryCode\": \"TG\",\"ibanLength\": 28}]}";

    // A new Gson instance parses the literal on every call; nothing is cached between calls.
    final Gson gson = new Gson();
    final JsonObject banks = gson.fromJson(validIbanCountryCodesAndLength,
                                           JsonObject.class);

    // The first array lists countries with a full entry; each object supplies a countryCode string
    // and an ibanLength integer.
    final JsonArray ibanCountryCodes = banks.getAsJsonArray("ibanCountries");
    final Map<String, Integer> ibanCountryCodeAndIbanLength = new HashMap<String, Integer>();

    // Copies each object into the map keyed by code; a code repeated within the array would keep
    // the last length read.
    for (int i = 0; i < ibanCountryCodes.size(); i++)

    {
      final JsonObject ibanCountry = ibanCountryCodes.get(i)
                                                     .getAsJsonObject();
      ibanCountryCodeAndIbanLength.put(ibanCountry.getAsJsonPrimitive("countryCode")
                                                  .getAsString(),
                                       ibanCountry.getAsJsonPrimitive("ibanLength")
                                                  .getAsInt());
    }

    // Copying into a fresh map leaves the first map untouched while the second array is merged in.
    final Map<String, Integer> ibanCountries = new HashMap<String, Integer>(ibanCountryCodeAndIbanLength);

    // The second array has the same object shape and is read the same way into its own map.
    final JsonArray partialIbanCountryCodes = banks.getAsJsonArray("partialIbanCountries");
    final Map<String, Integer> partialIbanCountryCodeAndIbanLength = new HashMap<String, Integer>();

    for (int i = 0; i < partialIbanCountryCodes.size(); i++)

    {
      final JsonObject partialIbanCountry = partialIbanCountryCodes.get(i)
                                                                   .getAsJsonObject();
      partialIbanCountryCodeAndIbanLength.put(partialIbanCountry.getAsJsonPrimitive("countryCode")
                                                                .getAsString(),
                                              partialIbanCountry.getAsJsonPrimitive("ibanLength")
                                                                .getAsInt());
    }

    // putAll merges both arrays, so a code present in both would take its length from the second
    // array.
    ibanCountries.putAll(partialIbanCountryCodeAndIbanLength);

    // Only spaces are removed; the country code is then read from the space-free text, so "CH93
    // 0076 ..." yields "CH".
    final String ibanWithoutWhitespace = StringUtils.remove(iban,
                                                       " ");

    final String ibanCountryCode = ibanWithoutWhitespace.substring(0,
                                                                   2).toUpperCase(Locale.US);

    int ibanLengthDiff;

    if (iban.length() < 2)

    {
      ibanLengthDiff = Integer.MAX_VALUE;
    }

    else

    {
      // Negative when the input is longer than expected and positive when shorter; CH expects 21,
      // so a 23-character input gives 21 - 23 = -2.
      ibanLengthDiff = ibanCountries.get(ibanCountryCode) - ibanWithoutWhitespace.length();
    }

    // Math.abs folds both directions into one tolerance: -2 and 2 pass, -3 and 3 fail.
    return Math.abs(ibanLengthDiff) <= 2;

  }

  /**
   * Counterpart of isChOrLiIban for every tabled country except CH and LI: the upper-cased first
   * two characters must be one of the remaining codes and hasValidIbanLength must accept the
   * length. For "DE89370400440532013000" the prefix "DE" is listed and its 22 characters equal the
   * table's 22, so it returns true; any input starting with "CH" returns false whatever its
   * length.
   */
  public static boolean isOtherCountryIban(final String iban)
  {

    // Null, empty and whitespace-only input return false before any substring call.
    if (StringUtils.isBlank(iban))

    {
      return false;
    }

    // Keeps substring(0, 2) at the return from throwing on a one-character string.
    if (iban.length() < 2)

    {
      return false;
    }

    // Starts empty and is filled below from the merged table keys.
    final List<String> supportedCountryCodes = new ArrayList<String>();

    final String validIbanCountries = 
                                    "{\"ibanCountries\": [{\"countryCode\": \"AL\",\"ibanLength\": 28},{\"countryCode\": \"AD\",\"ibanLength\": 24},{\"countryCode\": \"AT\",\"ibanLength\": 20},{\"countryCode\": \"AZ\",\"ibanLength\": 28},{\"countryCode\": \"BH\",\"ibanLength\": 22},{\"countryCode\": \"BY\",\"ibanLength\": 28},{\"countryCode\": \"BE\",\"ibanLength\": 16},{\"countryCode\": \"BA\",\"ibanLength\": 20},{\"countryCode\": \"BR\",\"ibanLength\": 29},{\"countryCode\": \"BG\",\"ibanLength\": 22},{\"countryCode\": \"CR\",\"ibanLength\": 22},{\"countryCode\": \"HR\",\"ibanLength\": 21},{\"countryCode\": \"CY\",\"ibanLength\": 28},{\"countryCode\": \"CZ\",\"ibanLength\": 24},{\"countryCode\": \"DK\",\"ibanLength\": 18},{\"countryCode\": \"DO\",\"ibanLength\": 28},{\"countryCode\": \"EG\",\"ibanLength\": 29},{\"countryCode\": \"SV\",\"ibanLength\": 28},{\"countryCode\": \"EE\",\"ibanLength\": 20},{\"countryCode\": \"FO\",\"ibanLength\": 18},{\"countryCode\": \"FI\",\"ibanLength\": 18},{\"countryCode\": \"FR\",\"ibanLength\": 27},{\"countryCode\": \"GE\",\"ibanLength\": 22},{\"countryCode\": \"DE\",\"ibanLength\": 22},{\"countryCode\": \"GI\",\"ibanLength\": 23},{\"countryCode\": \"GR\",\"ibanLength\": 27},{\"countryCode\": \"GL\",\"ibanLength\": 18},{\"countryCode\": \"GT\",\"ibanLength\": 28},{\"countryCode\": \"VA\",\"ibanLength\": 22},{\"countryCode\": \"HU\",\"ibanLength\": 28},{\"countryCode\": \"IS\",\"ibanLength\": 26},{\"countryCode\": \"IQ\",\"ibanLength\": 23},{\"countryCode\": \"IE\",\"ibanLength\": 22},{\"countryCode\": \"IL\",\"ibanLength\": 23},{\"countryCode\": \"IT\",\"ibanLength\": 27},{\"countryCode\": \"JO\",\"ibanLength\": 30},{\"countryCode\": \"KZ\",\"ibanLength\": 20},{\"countryCode\": \"XK\",\"ibanLength\": 20},{\"countryCode\": \"KW\",\"ibanLength\": 30},{\"countryCode\": \"LV\",\"ibanLength\": 21},{\"countryCode\": \"LB\",\"ibanLength\": 28},{\"countryCode\": \"LI\",\"ibanLength\": 21},{\"countryCode\": \"LT\",\"ibanLength\": 20},{\"countryCode\": \"LU\",\"ibanLength\": 20},{\"countryCode\": \"MK\",\"ibanLength\": 19},{\"countryCode\": \"MT\",\"ibanLength\": 31},{\"countryCode\": \"MR\",\"ibanLength\": 27},{\"countryCode\": \"MU\",\"ibanLength\": 30},{\"countryCode\": \"MC\",\"ibanLength\": 27},{\"countryCode\": \"MD\",\"ibanLength\": 24},{\"countryCode\": \"ME\",\"ibanLength\": 22},{\"countryCode\": \"NL\",\"ibanLength\": 18},{\"countryCode\": \"NO\",\"ibanLength\": 15},{\"countryCode\": \"PK\",\"ibanLength\": 24},{\"countryCode\": \"PS\",\"ibanLength\": 29},{\"countryCode\": \"PL\",\"ibanLength\": 28},{\"countryCode\": \"PT\",\"ibanLength\": 25},{\"countryCode\": \"QA\",\"ibanLength\": 29},{\"countryCode\": \"RO\",\"ibanLength\": 24},{\"countryCode\": \"LC\",\"ibanLength\": 32},{\"countryCode\": \"SM\",\"ibanLength\": 27},{\"countryCode\": \"ST\",\"ibanLength\": 25},{\"countryCode\": \"SA\",\"ibanLength\": 24},{\"countryCode\": \"RS\",\"ibanLength\": 22},{\"countryCode\": \"SC\",\"ibanLength\": 31},{\"countryCode\": \"SK\",\"ibanLength\": 24},{\"countryCode\": \"SI\",\"ibanLength\": 19},{\"countryCode\": \"ES\",\"ibanLength\": 24},{\"countryCode\": \"SE\",\"ibanLength\": 24},{\"countryCode\": \"CH\",\"ibanLength\": 21},{\"countryCode\": \"TL\",\"ibanLength\": 23},{\"countryCode\": \"TN\",\"ibanLength\": 24},{\"countryCode\": \"TR\",\"ibanLength\": 26},{\"countryCode\": \"UA\",\"ibanLength\": 29},{\"countryCode\": \"AE\",\"ibanLength\": 23},{\"countryCode\": \"GB\",\"ibanLength\": 22},{\"countryCode\": \"VG\",\"ibanLength\": 24}],\"partialIbanCountries\": [{\"countryCode\": \"DZ\",\"ibanLength\": 26},{\"countryCode\": \"AO\",\"ibanLength\": 25},{\"countryCode\": \"BJ\",\"ibanLength\": 28},{\"countryCode\": \"BF\",\"ibanLength\": 28},{\"countryCode\": \"BI\",\"ibanLength\": 16},{\"countryCode\": \"CM\",\"ibanLength\": 27},{\"countryCode\": \"CV\",\"ibanLength\": 25},{\"countryCode\": \"CF\",\"ibanLength\": 27},{\"countryCode\": \"TD\",\"ibanLength\": 27},{\"countryCode\": \"KM\",\"ibanLength\": 27},{\"countryCode\": \"CG\",\"ibanLength\": 27},{\"countryCode\": \"DJ\",\"ibanLength\": 27},{\"countryCode\": \"GQ\",\"ibanLength\": 27},{\"countryCode\": \"GA\",\"ibanLength\": 27},{\"countryCode\": \"GW\",\"ibanLength\": 25},{\"countryCode\": \"HN\",\"ibanLength\": 28},{\"countryCode\": \"IR\",\"ibanLength\": 26},{\"countryCode\": \"CI\",\"ibanLength\": 28},{\"countryCode\": \"MG\",\"ibanLength\": 27},{\"countryCode\": \"ML\",\"ibanLength\": 28},{\"countryCode\": \"MA\",\"ibanLength\": 28},{\"countryCode\": \"MZ\",\"ibanLength\": 25},{\"countryCode\": \"NI\",\"ibanLength\": 32},{\"countryCode\": \"NE\",\"ibanLength\": 28},{\"countryCode\": \"SN\",\"ibanLength\": 28},{\"countryCode\": \"TG\",\"ibanLength\": 28}]}";
    // Same parse and merge as in hasValidIbanLength, repeated here to obtain the full key set.
    final Gson gson = new Gson();
    final JsonObject banks = gson.fromJson(validIbanCountries,
                                           JsonObject.class);

    final JsonArray ibanCountryCodes = banks.getAsJsonArray("ibanCountries");
    final Map<String, Integer> ibanCountryCodeAndIbanLength = new HashMap<String, Integer>();

    for (int i = 0; i < ibanCountryCodes.size(); i++)

    {
      final JsonObject ibanCountry = ibanCountryCodes.get(i)
                                                     .getAsJsonObject();
      ibanCountryCodeAndIbanLength.put(ibanCountry.getAsJsonPrimitive("countryCode")
                                                  .getAsString(),
                                       ibanCountry.getAsJsonPrimitive("ibanLength")
                                                  .getAsInt());
    }

    final Map<String, Integer> allCountryCodeAndIbanLength = new HashMap<String, Integer>(ibanCountryCodeAndIbanLength);

    final JsonArray partialIbanCountryCodes = banks.getAsJsonArray("partialIbanCountries");
    final Map<String, Integer> partialIbanCountryCodeAndIbanLength = new HashMap<String, Integer>();

    for (int i = 0; i < partialIbanCountryCodes.size(); i++)

    {
      final JsonObject partialIbanCountry = partialIbanCountryCodes.get(i)
                                                                   .getAsJsonObject();
      partialIbanCountryCodeAndIbanLength.put(partialIbanCountry.getAsJsonPrimitive("countryCode")
                                                                .getAsString(),
                                              partialIbanCountry.getAsJsonPrimitive("ibanLength")
                                                                .getAsInt());
    }

    // After the merge, codes from both arrays are candidates.
    allCountryCodeAndIbanLength.putAll(partialIbanCountryCodeAndIbanLength);

    // HashMap key order is unspecified, but the list is only used for contains, so order has no
    // effect on the result.
    for (final String ibanCountryCode : allCountryCodeAndIbanLength.keySet())

    {
      // equals is case-sensitive; the table keys are upper-case, which matches the upper-cased
      // prefix compared at the return.
      if (!ibanCountryCode.equals("CH") && !ibanCountryCode.equals("LI"))

      {
        supportedCountryCodes.add(ibanCountryCode);
      }
    }

    // The prefix comes from the raw argument, not a space-stripped copy; hasValidIbanLength runs
    // only if that prefix matched, which keeps its lookup on a listed code.
    return supportedCountryCodes.contains(iban.substring(0,
                                                         2).toUpperCase(Locale.US)) && hasValidIbanLength(iban);
  }

  /**
   * Requires both the loose CH/LI check (prefix plus length within 2) and the strict isValidIban
   * check (exact length plus IbanValidator.isValidIban).
   */
  public static boolean isValidChOrLiIban(final String iban)
  {
    // The table is parsed once inside hasValidIbanLength and again inside isValidIban when both
    // checks run.
    return isChOrLiIban(iban) && isValidIban(iban);
  }

  /**
   * Strict validation for any tabled country. In order: the input is passed through
   * IbanValidator.stripSeparators, blank or non-alphanumeric text is rejected, the upper-cased
   * first two characters must be a table key, the stripped length must equal that key's length
   * exactly, and only then does IbanValidator.isValidIban decide. Lower-case letters pass the
   * character check because the pattern allows a-z.
   */
  public static boolean isValidIban(final String possibleIban)
  {
    final String stripped = IbanValidator.stripSeparators(possibleIban);

    // A null, empty or whitespace-only result returns false before matches is called.
    if (StringUtils.isBlank(stripped))

    {
      return false;
    }

    boolean notAlphaNumeric;

    if (StringUtils.isBlank(stripped))

    {
      notAlphaNumeric = false;
    }

    else

    {
      // matches tests the whole string, so any character outside ASCII letters and digits, such as
      // a remaining space, hyphen or accented letter, makes the input fail.
      notAlphaNumeric = !stripped.matches("[a-zA-Z0-9]*");
    }

    if (notAlphaNumeric)

    {
      return false;
    }

    // This default is overwritten in every branch below, so the returned value always comes from
    // one of them.
    boolean result = true;

    // Guards the substring(0, 2) calls in the branches below against a one-character input.
    if (stripped.length() < 2)

    {
      return false;
    }

    // valid 'IBAN' country codes and IBAN length
    final String validIbanCountryCodesAndLength = 
                                                "{\"ibanCountries\": [{\"countryCode\": \"AL\",\"ibanLength\": 28},{\"countryCode\": \"AD\",\"ibanLength\": 24},{\"countryCode\": \"AT\",\"ibanLength\": 20},{\"countryCode\": \"AZ\",\"ibanLength\": 28},{\"countryCode\": \"BH\",\"ibanLength\": 22},{\"countryCode\": \"BY\",\"ibanLength\": 28},{\"countryCode\": \"BE\",\"ibanLength\": 16},{\"countryCode\": \"BA\",\"ibanLength\": 20},{\"countryCode\": \"BR\",\"ibanLength\": 29},{\"countryCode\": \"BG\",\"ibanLength\": 22},{\"countryCode\": \"CR\",\"ibanLength\": 22},{\"countryCode\": \"HR\",\"ibanLength\": 21},{\"countryCode\": \"CY\",\"ibanLength\": 28},{\"countryCode\": \"CZ\",\"ibanLength\": 24},{\"countryCode\": \"DK\",\"ibanLength\": 18},{\"countryCode\": \"DO\",\"ibanLength\": 28},{\"countryCode\": \"EG\",\"ibanLength\": 29},{\"countryCode\": \"SV\",\"ibanLength\": 28},{\"countryCode\": \"EE\",\"ibanLength\": 20},{\"countryCode\": \"FO\",\"ibanLength\": 18},{\"countryCode\": \"FI\",\"ibanLength\": 18},{\"countryCode\": \"FR\",\"ibanLength\": 27},{\"countryCode\": \"GE\",\"ibanLength\": 22},{\"countryCode\": \"DE\",\"ibanLength\": 22},{\"countryCode\": \"GI\",\"ibanLength\": 23},{\"countryCode\": \"GR\",\"ibanLength\": 27},{\"countryCode\": \"GL\",\"ibanLength\": 18},{\"countryCode\": \"GT\",\"ibanLength\": 28},{\"countryCode\": \"VA\",\"ibanLength\": 22},{\"countryCode\": \"HU\",\"ibanLength\": 28},{\"countryCode\": \"IS\",\"ibanLength\": 26},{\"countryCode\": \"IQ\",\"ibanLength\": 23},{\"countryCode\": \"IE\",\"ibanLength\": 22},{\"countryCode\": \"IL\",\"ibanLength\": 23},{\"countryCode\": \"IT\",\"ibanLength\": 27},{\"countryCode\": \"JO\",\"ibanLength\": 30},{\"countryCode\": \"KZ\",\"ibanLength\": 20},{\"countryCode\": \"XK\",\"ibanLength\": 20},{\"countryCode\": \"KW\",\"ibanLength\": 30},{\"countryCode\": \"LV\",\"ibanLength\": 21},{\"countryCode\": \"LB\",\"ibanLength\": 28},{\"countryCode\": \"LI\",\"ibanLength\": 21},{\"countryCode\": \"LT\",\"ibanLength\": 20},{\"countryCode\": \"LU\",\"ibanLength\": 20},{\"countryCode\": \"MK\",\"ibanLength\": 19},{\"countryCode\": \"MT\",\"ibanLength\": 31},{\"countryCode\": \"MR\",\"ibanLength\": 27},{\"countryCode\": \"MU\",\"ibanLength\": 30},{\"countryCode\": \"MC\",\"ibanLength\": 27},{\"countryCode\": \"MD\",\"ibanLength\": 24},{\"countryCode\": \"ME\",\"ibanLength\": 22},{\"countryCode\": \"NL\",\"ibanLength\": 18},{\"countryCode\": \"NO\",\"ibanLength\": 15},{\"countryCode\": \"PK\",\"ibanLength\": 24},{\"countryCode\": \"PS\",\"ibanLength\": 29},{\"countryCode\": \"PL\",\"ibanLength\": 28},{\"countryCode\": \"PT\",\"ibanLength\": 25},{\"countryCode\": \"QA\",\"ibanLength\": 29},{\"countryCode\": \"RO\",\"ibanLength\": 24},{\"countryCode\": \"LC\",\"ibanLength\": 32},{\"countryCode\": \"SM\",\"ibanLength\": 27},{\"countryCode\": \"ST\",\"ibanLength\": 25},{\"countryCode\": \"SA\",\"ibanLength\": 24},{\"countryCode\": \"RS\",\"ibanLength\": 22},{\"countryCode\": \"SC\",\"ibanLength\": 31},{\"countryCode\": \"SK\",\"ibanLength\": 24},{\"countryCode\": \"SI\",\"ibanLength\": 19},{\"countryCode\": \"ES\",\"ibanLength\": 24},{\"countryCode\": \"SE\",\"ibanLength\": 24},{\"countryCode\": \"CH\",\"ibanLength\": 21},{\"countryCode\": \"TL\",\"ibanLength\": 23},{\"countryCode\": \"TN\",\"ibanLength\": 24},{\"countryCode\": \"TR\",\"ibanLength\": 26},{\"countryCode\": \"UA\",\"ibanLength\": 29},{\"countryCode\": \"AE\",\"ibanLength\": 23},{\"countryCode\": \"GB\",\"ibanLength\": 22},{\"countryCode\": \"VG\",\"ibanLength\": 24}],\"partialIbanCountries\": [{\"countryCode\": \"DZ\",\"ibanLength\": 26},{\"countryCode\": \"AO\",\"ibanLength\": 25},{\"countryCode\": \"BJ\",\"ibanLength\": 28},{\"countryCode\": \"BF\",\"ibanLength\": 28},{\"countryCode\": \"BI\",\"ibanLength\": 16},{\"countryCode\": \"CM\",\"ibanLength\": 27},{\"countryCode\": \"CV\",\"ibanLength\": 25},{\"countryCode\": \"CF\",\"ibanLength\": 27},{\"countryCode\": \"TD\",\"ibanLength\": 27},{\"countryCode\": \"KM\",\"ibanLength\": 27},{\"countryCode\": \"CG\",\"ibanLength\": 27},{\"countryCode\": \"DJ\",\"ibanLength\": 27},{\"countryCode\": \"GQ\",\"ibanLength\": 27},{\"countryCode\": \"GA\",\"ibanLength\": 27},{\"countryCode\": \"GW\",\"ibanLength\": 25},{\"countryCode\": \"HN\",\"ibanLength\": 28},{\"countryCode\": \"IR\",\"ibanLength\": 26},{\"countryCode\": \"CI\",\"ibanLength\": 28},{\"countryCode\": \"MG\",\"ibanLength\": 27},{\"countryCode\": \"ML\",\"ibanLength\": 28},{\"countryCode\": \"MA\",\"ibanLength\": 28},{\"countryCode\": \"MZ\",\"ibanLength\": 25},{\"countryCode\": \"NI\",\"ibanLength\": 32},{\"countryCode\": \"NE\",\"ibanLength\": 28},{\"countryCode\": \"SN\",\"ibanLength\": 28},{\"countryCode\": \"TG\",\"ibanLength\": 28}]}";

    final Gson gson = new Gson();
    final JsonObject banks = gson.fromJson(validIbanCountryCodesAndLength,
                                           JsonObject.class);

    // Same two-array parse and merge as in the other methods, giving the full map of codes to
    // exact lengths.
    final JsonArray ibanCountryCodes = banks.getAsJsonArray("ibanCountries");
    final Map<String, Integer> ibanCountryCodeAndIbanLength = new HashMap<String, Integer>();

    for (int i = 0; i < ibanCountryCodes.size(); i++)

    {
      final JsonObject ibanCountry = ibanCountryCodes.get(i)
                                                     .getAsJsonObject();
      ibanCountryCodeAndIbanLength.put(ibanCountry.getAsJsonPrimitive("countryCode")
                                                  .getAsString(),
                                       ibanCountry.getAsJsonPrimitive("ibanLength")
                                                  .getAsInt());
    }

    final Map<String, Integer> allCountryCodeAndIbanLength = new HashMap<String, Integer>(ibanCountryCodeAndIbanLength);

    final JsonArray partialIbanCountryCodes = banks.getAsJsonArray("partialIbanCountries");
    final Map<String, Integer> partialIbanCountryCodeAndIbanLength = new HashMap<String, Integer>();

    for (int i = 0; i < partialIbanCountryCodes.size(); i++)

    {
      final JsonObject partialIbanCountry = partialIbanCountryCodes.get(i)
                                                                   .getAsJsonObject();
      partialIbanCountryCodeAndIbanLength.put(partialIbanCountry.getAsJsonPrimitive("countryCode")
                                                                .getAsString(),
                                              partialIbanCountry.getAsJsonPrimitive("ibanLength")
                                                                .getAsInt());
    }

    allCountryCodeAndIbanLength.putAll(partialIbanCountryCodeAndIbanLength);

    // The checks cascade: an unknown code gives false, a wrong length gives false, and the final
    // branch is reached only for a listed code whose length matches exactly.
    if (allCountryCodeAndIbanLength.isEmpty())
    {
      result = false;
    }
    else if (!allCountryCodeAndIbanLength.containsKey(stripped.substring(0,
                                                                         2).toUpperCase(Locale.US)))
    {
      result = false;
    }
    else if (stripped.length() != allCountryCodeAndIbanLength.get(stripped.substring(0,
                                                                                     2).toUpperCase(Locale.US)))
    {
      // No tolerance applies here: a CH input of 20 or 22 characters fails, although
      // hasValidIbanLength would accept it.
      result = false;
    }
    else
    {
      // The final decision goes to IbanValidator.isValidIban, given the stripped text rather than
      // the original argument.
      result = IbanValidator.isValidIban(stripped);
    }

    return result;
  }

  /**
   * Accepts a CH or LI IBAN whose five characters at indexes 4 to 8 form a number from 30000 to
   * 31999. Once isValidChOrLiIban passes, the stripped text has the exact table length of 21, so
   * substring(4, 9) stays in bounds. A CH IBAN with "30000" at those positions passes the range,
   * while "00762" parses to 762 and gives false.
   */
  public static boolean isQrIban(final String iban)
  {
    // Stripped once here; every later check sees this stripped text.
    final String strippedIban = IbanValidator.stripSeparators(iban);

    if (StringUtils.isBlank(strippedIban))

    {
      return false;
    }

    // Runs before the substring and parseInt, so input that is not a valid CH or LI IBAN returns
    // false at this point.
    if (!isValidChOrLiIban(strippedIban))

    {
      return false;
    }

    boolean result = true;

    // Integer.parseInt throws NumberFormatException out of this method if those five characters
    // are not a valid integer, such as when one is a letter.
    final int iid = Integer.parseInt(strippedIban.substring(4,
                                                            9));

    // Range.between includes both ends, so 30000 and 31999 are inside while 29999 and 32000 are
    // not.
    final Range<Integer> iidRange = Range.between(Integer.valueOf(30000),
                                                  Integer.valueOf(31999));

    if (!iidRange.contains(iid))

    {
      result = false;
    }

    else

    {
      // This length check takes strippedIban, not the argument as passed. It accepts a difference
      // of up to 2 from the table length.
      result = hasValidIbanLength(strippedIban);
    }

    // True only when both the range check and the length check succeeded.
    return result;
  }

}
