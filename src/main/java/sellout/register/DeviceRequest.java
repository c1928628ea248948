/*
 * Request body; SellOutThread fills its deviceVO JSON entry and deviceVo field.
 */
package sellout.register;

import org.json.JSONObject;

public final class DeviceRequest extends JSONObject {
    public DeviceVo deviceVo;
}
