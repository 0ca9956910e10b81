package app.resources;

/**
 * Data-binding variable ids, numbered as the data-binding compiler numbers them: _all is 0, the
 * variables follow from 1 in alphabetical order. The binding classes compare a changed field
 * with _all, also under the names all and liveData. The BR classes refer to these values.
 */
public abstract class BindingVariables {

    public static final int _all = 0;
    public static final int account = 1;
    public static final int accountList = 2;
    public static final int activity = 3;
    public static final int adapter = 4;
    public static final int bankState = 5;
    public static final int callback = 6;
    public static final int card = 7;
    public static final int devicesData = 8;
    public static final int emptyState = 9;
    public static final int itemState = 10;
    public static final int model = 11;
    public static final int pageState = 12;
    public static final int reasonPermission = 13;
    public static final int sepa_model = 14;
    public static final int terms_model = 15;
    public static final int title = 16;
    public static final int topicAdapter = 17;
    public static final int topicAdapterModel = 18;
    public static final int viewModel = 19;
    public static final int all = _all;
    public static final int liveData = _all;
}
