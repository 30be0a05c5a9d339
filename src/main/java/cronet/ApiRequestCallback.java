/*
 * A Cronet callback that follows redirects and reads the response body into a 100 KiB direct
 * buffer, doubling the buffer when it fills. After every chunk it rebuilds the text read so far,
 * strips line breaks and a trailing "0", and acts according to apiName. An order count goes into
 * encrypted preferences, currency and city lists replace their Room tables, and an FCM token call
 * with flag "true" clears the pending-update preference. JSON errors are caught and printed, so
 * bodies that are partial or not JSON change nothing. Failures only build an error description.
 */
package cronet;

import android.content.Context;
import android.util.Log;

import app.data.City;
import app.data.Currency2;

import app.navigation.EncryptedPrefs;

import in.taldanex.app.room.LayoutDataBase;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestCallback extends UrlRequest.Callback {
    public String apiName;
    public LayoutDataBase database;
    public Context context;
    public String flag;
    public String response;

    public ApiRequestCallback(String apiName, String flag, Context context) {
        this.context = context;
        this.apiName = apiName;
        this.flag = flag;
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
        Log.i("TAG", "onRedirectReceived method called.");
        // Cronet waits for followRedirect or cancel, so every redirect is followed automatically.
        request.followRedirect();
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
        ByteBuffer mByteBuffer = ByteBuffer.allocateDirect(102400);
        Log.i("TAG", "onResponseStarted method called.");
        // Starts the first read; each completed read arrives in onReadCompleted with this same
        // buffer.
        request.read(mByteBuffer);
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
        Log.i("TAG", "onReadCompleted method called.");
        int statusCode = info.getHttpStatusCode();
        byte[] byteArray;
        if (byteBuffer.hasArray()) {
            byteArray = byteBuffer.array();
        } else {
            // The bytes read so far stand before the position.
            byteArray = new byte[byteBuffer.position()];
            byteBuffer.duplicate().flip().get(byteArray);
        }
        // trim drops characters at or below space at both ends, which also removes the zero bytes
        // of an unfilled backing array.
        String mBody = new String(byteArray).trim();
        // The buffer keeps what was read so far. A full one is moved into one twice its size, so
        // the next read has room.
        if (!byteBuffer.hasRemaining()) {
            ByteBuffer larger = ByteBuffer.allocateDirect(byteBuffer.capacity() * 2);
            byteBuffer.flip();
            larger.put(byteBuffer);
            byteBuffer = larger;
        }
        // The next read continues at the buffer position, so the following call sees all bytes
        // received so far.
        request.read(byteBuffer);
        this.response = mBody;
        // Line breaks are removed, and one trailing "0" is then dropped. Each call parses the
        // text read so far, so only the call for the last chunk parses the whole body.
        this.response = mBody.replaceAll("(\r\n|\n\r|\r|\n|\r0|\n0)", "");
        // For example, "{...}\r\n0\r\n" loses both line breaks to become "{...}0", and this step
        // then gives "{...}".
        if (this.response.endsWith("0")) {
            String str = this.response;
            this.response = str.substring(0, str.length() - 1);
        }
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("body", this.response);
            mJSONObject.put("statusCode", statusCode);
            mJSONObject.put("apiName", this.apiName);
            // Fetched on every chunk, since each call may be the one holding the full body.
            this.database = LayoutDataBase.getDatabase(this.context);
            if (this.apiName.equalsIgnoreCase("orderCountApi")) {
                // An incomplete body fails to parse here, and the JSONException goes to the catch
                // below.
                JSONObject mJSONObject1 = new JSONObject(this.response);
                if (mJSONObject1.has("success")) {
                    boolean success = mJSONObject1.getBoolean("success");
                    // The stored count is only updated when success is true, and it is kept as the
                    // string taken from customerInfo.
                    if (success) {
                        JSONObject mJSONObject2 = mJSONObject1.getJSONObject("customerInfo");
                        String mTotalOrderCount = mJSONObject2.getString("totalOrderCount");
                        EncryptedPrefs.putEncryptedString(this.context, "totalOrderCount", mTotalOrderCount);
                    }
                }
            } else if (this.apiName.equalsIgnoreCase("currencyListApi")) {
                JSONObject mJSONObject1 = new JSONObject(this.response);
                if (mJSONObject1.has("result")) {
                    JSONObject mJSONObject3 = mJSONObject1.getJSONObject("result");
                    JSONArray mJSONArray = mJSONObject3.getJSONArray("currencies");
                    // New currencies are parsed first. Existing ones are deleted and replaced only
                    // when every entry has been read.
                    List<Currency2> currencies = new ArrayList<>();
                    for (int j = 0; j < mJSONArray.length(); j++) {
                        JSONObject mJSONObject4 = (JSONObject) mJSONArray.get(j);
                        int id = mJSONObject4.getInt("id");
                        String name = mJSONObject4.getString("name");
                        String factor = mJSONObject4.getString("factor");
                        String currentValue = mJSONObject4.getString("currentValue");
                        String historicalValue = mJSONObject4.getString("historicalValue");
                        String currencyCode = mJSONObject4.getString("currencyCode");
                        String countryName = mJSONObject4.getString("countryName");
                        String countryId = mJSONObject4.getString("countryId");
                        String symbol = mJSONObject4.getString("symbol");
                        Currency2 currency = new Currency2(id, name, factor, currentValue, historicalValue, currencyCode, countryName, countryId, symbol);
                        currencies.add(currency);
                    }
                    // Deletes, then inserts the parsed currencies one at a time.
                    this.database.getCurrencyDao().deleteAll();
                    for (Currency2 currency : currencies) {
                        this.database.getCurrencyDao().insertAll(currency);
                    }
                }
            } else if (this.apiName.equalsIgnoreCase("cityNameApi")) {
                // This API's body is a bare JSON array, not an object.
                JSONArray mJSONArray = new JSONArray(this.response);
                // New cities are parsed first. Existing ones are deleted and replaced only when
                // every entry has been read.
                List<City> cities = new ArrayList<>();
                for (int j = 0; j < mJSONArray.length(); j++) {
                    JSONObject mJSONObject5 = (JSONObject) mJSONArray.get(j);
                    int cityId = mJSONObject5.getInt("cityId");
                    String cityName = mJSONObject5.getString("cityName");
                    String cityDeliveryType = mJSONObject5.getString("cityDeliveryType");
                    City city = new City(cityId, cityName, cityDeliveryType);
                    cities.add(city);
                }
                this.database.getCityDao().deleteAll();
                for (City city : cities) {
                    this.database.getCityDao().insertAll(city);
                }
            } else if (this.apiName.equalsIgnoreCase("fcmTokenApi") && this.flag.equals("true")) {
                EncryptedPrefs.putEncryptedString(this.context, "updateFcmToken", "false");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
    }

    @Override // org.chromium.net.UrlRequest.Callback
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // info is null when the request failed before any response arrived, so "none" and "no
        // response" stand in the message instead.
        String now = info != null ? Integer.toString(info.getHttpStatusCode()) : "none";
        String statusText = info != null ? info.getHttpStatusText() : "no response";
        // For example, a 503 gives "CronetExceptionError: failed with status code - 503. Caused
        // by: <message> (Service Unavailable).".
        String statusCode = new StringBuilder("CronetExceptionError: failed with status code - ").append(now).append(". Caused by: ").append(error.getLocalizedMessage()).append(" (").append(statusText).append(").").toString();
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put("body", statusCode);
            // JSONObject.NULL keeps the statusCode key present when there is no response.
            mJSONObject.put("statusCode", info != null ? info.getHttpStatusCode() : JSONObject.NULL);
            mJSONObject.put("apiName", this.apiName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
