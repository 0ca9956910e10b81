package charges;

import com.albedor.android.mbanking.base.service.model.ChargeOptions;

import java.util.List;

/**
 * The charge options offered for an international payment and the code of the chosen one.
 */
public class ChargeOptionsHolder {

    public List<ChargeOptions> options;

    public int chargeCode;
}
