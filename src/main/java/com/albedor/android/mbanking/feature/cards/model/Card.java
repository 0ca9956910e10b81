/*
 * Card holds one payment card bound from an XML response through the Simple XML annotations. Most
 * methods return the bound values as they are. A few derive values: the expiry date is reformatted
 * for display, and the card type comes from the card system code or, when that is blank, from the
 * credit flag, the type text and the card number prefix. The publisher and card system strings are
 * mapped onto enums with fallback values. The associated IBCard is not bound from XML and is
 * attached afterwards through setIbCard.
 */
package com.albedor.android.mbanking.feature.cards.model;

import app.common.DateUtils;

import com.albedor.android.mbanking.base.service.model.AmountAndCurrency;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import org.apache.commons.lang3.StringUtils;

import app.codec.DateFormats;

public class Card implements Serializable {

    public static final String PUB_SIX = "SIX";
    public static final String PUB_VISECA = "VISECCA";

    @Attribute(required = true)
    private String cardId;

    @Attribute(empty = "", required = false)
    private String cardNumber;

    @Attribute(required = false)
    private String accountNumber;

    @Attribute(required = true)
    private String cardType;

    @Attribute(required = true)
    private String expirationDate;

    @Attribute(required = true)
    private String cardOwner;

    @Attribute(required = false)
    private String accountOwner;

    @Attribute(required = false)
    private String cardState;

    @Attribute(required = false)
    private boolean isRalnoDexAllowed;

    @Attribute(required = false)
    private boolean isBlockingAllowed;

    @Attribute(required = false)
    private boolean isUnblockingAllowed;

    @Element(required = false)
    private AmountAndCurrency remainingBalanceAvailable;

    @Element(required = false)
    private AmountAndCurrency monthlyLimit;

    @Element(required = false)
    private AmountAndCurrency dailyLimit;

    @Attribute(required = false)
    private boolean isReplacementAllowed;

    @Attribute(required = false)
    private boolean isOrderPinAllowed;

    /**
     * The XML attribute is named isMultikontoAllowed while the field is multikontoAllowed, so the
     * name is given explicitly for binding.
     */
    @Attribute(name = "isMultikontoAllowed", required = false)
    private boolean multikontoAllowed;

    /**
     * Status from FNN for identifying whether the card is blocked or not.
     */
    @Attribute(required = false)
    private boolean isBlocked;

    @Attribute(required = false)
    private boolean isCreditCard;

    @Attribute(required = false)
    private boolean isContactlessPaymentAllowed;

	@Attribute(required = false)
	private int contactlessPaymentStatus;

	@Attribute(required = false)
	private String cardTypeNumber;

    @Attribute(required = false)
    private String iban;
    
    @Attribute(required = false)
    private String cardSystem;
    
	@Attribute(name = "publisher", required = false)
	private String publisher;
	
	// status of the update process of a card - blocking/unblocking
	@Attribute(required = false)
	private String blockingState;

	@Attribute(required = false)
	private boolean hasPendingOrder;
	
	// the IBCard object linked/associated to current card
	private IBCard ibCard;

	@Attribute(required = false)
	private int sequenceNumber;

	/**
	 * Empty constructor
	 */
    public Card() {
        super();
        // Starting with an empty card number means that a Card built this way and never given a
        // number yields "" from getCardNumber and matches neither the "4" nor the "5" prefix in
        // the card type mapping.
        this.cardNumber = "";
    }

    /**
     * Complete constructor
     */
    public Card(String cardId, String cardNumber, String cardOwner,
            String cardType, String expirationDate, String cardState,
            boolean ralnoDex, boolean cardBlocking, boolean isCardBlocked,
            AmountAndCurrency varRemainingBalanceAvailable,
            AmountAndCurrency varMonthlyLimit, AmountAndCurrency varDailyLimit,
            boolean isReplacementAllowed, boolean isOrderPinAllowed,
            boolean multikontoAllowed, boolean isBlocked,
            boolean isContactlessPaymentAllowed, String cardTypeNumber) {
        // Fields this constructor does not take, such as accountNumber, iban, publisher,
        // isCreditCard and cardSystem, keep their defaults. Such a Card therefore maps its type
        // through the no-card-system path with isCreditCard false, and it reports publisher
        // UNKNOWN and card system INVALID.
        super();
        this.cardId = cardId;
        this.cardNumber = cardNumber;
        this.cardOwner = cardOwner;
        this.cardType = cardType;
        this.expirationDate = expirationDate;
        this.cardState = cardState;
        this.isRalnoDexAllowed = ralnoDex;
        this.isBlockingAllowed = cardBlocking;
        // The cardBlocking argument goes to isBlockingAllowed and isCardBlocked goes to
        // isUnblockingAllowed, while the blocked status itself comes from the later isBlocked
        // argument.
        this.isUnblockingAllowed = isCardBlocked;
        this.remainingBalanceAvailable = varRemainingBalanceAvailable;
        this.monthlyLimit = varMonthlyLimit;
        this.dailyLimit = varDailyLimit;
        this.isReplacementAllowed = isReplacementAllowed;
        this.isOrderPinAllowed = isOrderPinAllowed;
        this.multikontoAllowed = multikontoAllowed;
        this.isBlocked = isBlocked;
        this.isContactlessPaymentAllowed = isContactlessPaymentAllowed;
        this.cardTypeNumber = cardTypeNumber;
    }

    public String getCardId() {
        return cardId;
    }

    public boolean isRalnoDexAllowed() {
        return this.isRalnoDexAllowed;
    }
    
    public void setId(String id) {
    	this.cardId = id;
    }

    /**
     * @return true if the card is blocked, otherwise false
     */
    public boolean isCardBlocked() {
    	return this.isBlocked;
    }

    public boolean isBlockingAllowed() {
        return isBlockingAllowed;
    }

    public boolean isUnblockingAllowed() {
        return isUnblockingAllowed;
    }

    public String getCardNumber() {
        // A missing number is returned as an empty string, so callers can use string methods on
        // the result without a null check.
        return cardNumber == null ? "" : cardNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCardState() {
        return cardState;
    }

    public AmountAndCurrency getRemainingBalanceAvailable() {
        return remainingBalanceAvailable;
    }

    public AmountAndCurrency getDailyLimit() {
        return dailyLimit;
    }

    public AmountAndCurrency getMonthlyLimit() {
        return monthlyLimit;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * @return the card expiration date in MM/yy format
     */
    public String getCardExpiryDateForUi() {
        SimpleDateFormat inputDateFormat = DateUtils.INPUT_DATE_FORMAT;
        // The expiry string is parsed with the DateFormats pattern selected by code 11 and written
        // back as a two-digit month and year, so a date in March 2027 becomes 03/27. The English
        // locale fixes the formatting regardless of device settings.
        Date date = DateFormats.parseDate(expirationDate, (byte) 11);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM/yy", Locale.ENGLISH);

        return outputDateFormat.format(date);
    }

    public String getDisplayExpirationDate() {
        SimpleDateFormat inputDateFormat = DateUtils.INPUT_DATE_FORMAT;
        // Converts directly between two DateFormats pattern codes, reading with code 11 as
        // getCardExpiryDateForUi does and writing with code 41.
        return DateFormats.convertDate(expirationDate, (byte) 11, (byte) 41);
    }

    public boolean isCreditCard() {
        return isCreditCard;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * @return the effective card type
     */
    public CardType getCardTypeEnum() {
        // The lower-cased type text is computed before the branch, so a null cardType throws
        // NullPointerException even when a card system is present.
        String cardTypeLowerCase = getCardType().toLowerCase();
        boolean isCreditCard = isCreditCard();
        // A non-blank cardSystem takes precedence over the credit flag and the type text; blank or
        // whitespace-only values fall back to them.
        if (StringUtils.isNotBlank(cardSystem)) {
            return handleCardTypeWhenCardSystemIsAvailable();
        } else {
            return handleCardTypeWhenCardSystemIsNotAvailable(isCreditCard, cardTypeLowerCase);
        }
    }

    private CardType handleCardTypeWhenCardSystemIsAvailable() {
        // Code 2 always gives Maestro, and code 3 splits on the first digit of the card number.
        // For example, "3" with number "4111…" gives CREDIT_CARD_VISA, "3" with "5…" gives
        // CREDIT_CARD_MASTER, and "3" with any other prefix gives CARD_BANK_OWN, as every other
        // code does, including 1, 4 and 5. Non-numeric text throws NumberFormatException.
        int cardSystem = Integer.parseInt(this.cardSystem);
        if (cardSystem == 2) {
            return CardType.DEBIT_CARD_MAESTRO;
        } else if (cardSystem == 3 && cardNumber.startsWith("4")) {
            // cardtype visa
            return CardType.CREDIT_CARD_VISA;
        } else if (cardSystem == 3 && cardNumber.startsWith("5")) {
            // cardtype master
            return CardType.CREDIT_CARD_MASTER;
        } else {
            // own card
            return CardType.CARD_BANK_OWN;
        }
    }

    private CardType handleCardTypeWhenCardSystemIsNotAvailable(boolean isCreditCard, String cardTypeLowerCase) {
        // Maestro needs a non-credit card whose type text contains "maestro" in any letter case,
        // and Visa or Mastercard need the credit flag plus a leading 4 or 5. Everything else
        // becomes CARD_BANK_OWN, for example a debit card typed "V PAY".
        if (!isCreditCard && (cardTypeLowerCase.contains("maestro"))) {
            return CardType.DEBIT_CARD_MAESTRO;
        } else if (isCreditCard && cardNumber.startsWith("4")) {
            return CardType.CREDIT_CARD_VISA;
        } else if (isCreditCard && cardNumber.startsWith("5")) {
            return CardType.CREDIT_CARD_MASTER;
        }
        return CardType.CARD_BANK_OWN;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public String getAccountOwner() {
        return accountOwner;
    }

    public String getBlockingState() {
        // blockingState is optional; when the attribute was absent this returns null.
        return StringUtils.trim(blockingState);
    }

    public boolean isMultikontoAllowed() {
        return multikontoAllowed;
    }

    public boolean isOrderPinAllowed() {
        return isOrderPinAllowed;
    }

    public boolean isReplacementAllowed() {
        return isReplacementAllowed;
    }

    public enum CardState {

        ALL("ALL"),
        ACTIVE("ACTIVE"),
        INACTIVE("INACTIVE"),       // blocked
        IN_WORK("IN_WORK");      // Blocking or unblocking is in progress

        /**
         * Despite its name, this field holds the state's text value, which equals the constant
         * name for all four states.
         */
        private String cardType;

        CardState(String value) {
            cardType = value;
        }

        public String getValue() {
            return cardType;
        }
    }

    /**
     * represents the different card types
     */
    public enum CardType {

        /**
         * card issued by the bank itself
         */
        CARD_BANK_OWN(0),

        /**
         * a visa card
         */
        CREDIT_CARD_VISA(1),

        /**
         * a master card
         */
        CREDIT_CARD_MASTER(2),

        /**
         * a maestro card
         */
        DEBIT_CARD_MAESTRO(3);

        /**
         * The values 0 to 3 follow declaration order and are what getValue returns.
         */
        private int cardType;

        CardType(int value) {
            cardType = value;
        }

        public int getValue() {
            return cardType;
        }

    }
    
    public IBCard getIbCard() {
		return ibCard;
	}
    
    public void setIbCard(IBCard ibCard) {
		this.ibCard = ibCard;
	}
    
    /**
     * @return CardPublisher or UNKNOWN
     */
    public CardPublisher getPublisher() {
    	// valueOf needs an exact, case-sensitive match of a CardPublisher constant name. A null
    	// publisher throws NullPointerException and an unknown name throws
    	// IllegalArgumentException, and both are caught here so the result is UNKNOWN.
    	try {
    		return CardPublisher.valueOf(publisher);
    	} catch (Exception e) {
    		CardPublisher unknown = CardPublisher.UNKNOWN;
    		Objects.toString(unknown);
    		return unknown;
    	}
    }
    
    public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
    
    public String getIban() {
		return iban;
	}

	public boolean hasPendingOrder() {
		return hasPendingOrder;
	}

	public CardSystem getCardSystem() {
		// A blank value gives INVALID without parsing. Numeric values map through
		// CardSystem.fromInt, where anything outside 1 to 5, such as "7", is INVALID too, and
		// non-numeric text makes Integer.parseInt throw NumberFormatException.
		if (StringUtils.isNotBlank(cardSystem)) {
			return CardSystem.fromInt(Integer.parseInt(cardSystem));
		} else {
			return CardSystem.INVALID;
		}
	}

	public String getCardTypeNumber() {
		return cardTypeNumber;
	}
	
	public void setCardTypeNumber(String cardTypeNumber) {
		this.cardTypeNumber = cardTypeNumber;
	}
}
