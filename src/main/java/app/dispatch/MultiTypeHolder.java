/*
 * Wraps one untyped value and a type tag so that a single class can serve several unrelated
 * interfaces. Those roles are streaming data to a file through a pooled buffer, submitting a
 * telemetry payload, appending to a string list, trimming paths, tracking failed routes, encoding
 * UPC-A barcodes, reading a cached settings file, removing overlay views, putting an App Check
 * token on a URI and routing measurement log lines. Each method casts value to the type it needs,
 * so only the methods matching how the instance was built work; the others fail on the cast or on
 * a null value. The int constructor picks a starting container from the tag, while the other
 * constructors set both the tag and the value themselves.
 */
package app.dispatch;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import network.ConnectionRoute;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import appmeasure.zzr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import appmeasure.LogChannel;
import appmeasure.MeasurementCallback;
import appmeasure.MeasurementHost;

import client.ClientOptions;
import client.ServiceClient;
import client.TelemetryPayload;

import animation.FloatAnimation;
import api.ApiDefinition;
import appcheck.TokenResult;
import barcode.CodeFormat;
import app.errors.ResponseFactory;
import buffers.BufferPool;
import checks.NullChecks;
import content.TrimContent;
import diagnostics.TagLogger;
import encoding.DataEncoder;
import encoding.EncodeOptions;
import files.FileStore;
import bitset.ApiResponse;
import remote.RemoteInvocation;
import streams.IoUtils;
import telemetry.TelemetryApi;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import util.PathUtils;
import writers.Ean13Encoder;

public class MultiTypeHolder implements DataEncoder, RemoteInvocation, zzr, MeasurementCallback, Continuation, ResponseFactory {
    /**
     * Fixed at construction; toString is the only method that reads it, and only tag 13 changes
     * its output.
     */
    public final int type;
    /**
     * Its runtime type depends on the constructor used, and each method casts it without checking.
     */
    public Object value;

    /**
     * Stores the value and tag exactly as given, so the caller must pair them for later casts to
     * succeed.
     */
    public MultiTypeHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean writeStream(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        // Borrows a 64 KiB buffer from the pool held in value; the finally returns it whether the
        // copy succeeds or not.
        byte[] buffer = ((BufferPool) this.value).acquire(65536, byte[].class);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies until read returns -1, and true is returned only if the loop ends and the
            // first close succeeds. An IOException is logged at debug level and yields false, and
            // the input stream is never closed here.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BufferPool) this.value).release(buffer);
        }
        return written;
    }

    @Override
    public void accept(Object clientObject, Object completionSource) throws android.os.RemoteException {
        TelemetryPayload payload = (TelemetryPayload) this.value;
        ServiceClient serviceClient = (TelemetryClient) clientObject;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        ApiDefinition<ClientOptions> apiDefinition = TelemetryApi.API;
        TelemetryService service = (TelemetryService) serviceClient.getService();
        // Writes the payload held in value into a parcel taken from the service and hands it to
        // the service. If that throws RemoteException, the task is left unresolved here; otherwise
        // it resolves with null.
        Parcel parcel = service.zaa();
        zac.zac(parcel, payload);
        service.zad(1, parcel);
        taskCompletionSource.setResult(null);
    }

    /**
     * Needs value to be an ArrayList, as tags 2 and 13 create. The item is stored in its
     * String.valueOf form, so null becomes "null", and this is returned for chaining.
     */
    public MultiTypeHolder addItem(Object item) {
        ((ArrayList) value).add(String.valueOf(item));
        return this;
    }

    /**
     * Appends one joined string; for example, key "id" with entry 5 gives "id=5".
     */
    public MultiTypeHolder addKeyValue(String key, Object entry) {
        ((ArrayList) value).add(key + "=" + entry);
        return this;
    }

    /**
     * Tags 2 and 13 get an ArrayList, 16 a LinkedHashSet, 12 an Ean13Encoder and 9 no value; every
     * other tag gets an ArrayDeque.
     */
    public MultiTypeHolder(int type) {
        this.type = type;
        if (type == 2) {
            this.value = new ArrayList();
        } else if (type == 9) {
            // type 9 starts without a value
        } else {
            if (type == 16) {
                this.value = new LinkedHashSet();
            } else if (type != 12) {
                if (type != 13) {
                    this.value = new ArrayDeque();
                } else {
                    this.value = new ArrayList();
                }
            } else {
                this.value = new Ean13Encoder(0);
            }
        }
    }

    /**
     * Walks the trim list from last to first and applies each visible trim to the path. Start and
     * end are divided by 100 and offset by 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25. Null
     * or hidden entries are skipped.
     */
    public void applyTrims(Path path) {
        for (int index = ((List) this.value).size() - 1; index >= 0; index--) {
            TrimContent trimContent = (TrimContent) ((List) this.value).get(index);
            ThreadLocal<PathMeasure> pathMeasure = PathUtils.MEASURE;
            if (trimContent != null && !trimContent.hidden) {
                PathUtils.applyTrim(path, ((FloatAnimation) trimContent.start).floatValue() / 100.0f, ((FloatAnimation) trimContent.end).floatValue() / 100.0f, ((FloatAnimation) trimContent.offset).floatValue() / 360.0f);
            }
        }
    }

    /**
     * Synchronized on this holder so that removals from the shared set do not interleave; removing
     * a route that is absent changes nothing.
     */
    public synchronized void clearFailure(ConnectionRoute route) {
        NullChecks.checkArgument(route, "route");
        ((Set) value).remove(route);
    }

    /**
     * Sets tag 1 and keeps the group's overlay, which removeView casts back.
     */
    public MultiTypeHolder(ViewGroup viewGroup) {
        this.type = 1;
        this.value = viewGroup.getOverlay();
    }

    @Override
    public ApiResponse encode(String contents, CodeFormat format, int width, int height, Map map) {
        if (format != CodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
        }
        return ((Ean13Encoder) value).encode("0".concat(String.valueOf(contents)), CodeFormat.EAN_13, width, height, map);
    }

    /**
     * Returns null when the file is missing or on any read or parse error, logging which case
     * occurred; the stream is handed to closeOrLog in every case.
     */
    public JSONObject loadCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        FileInputStream stream = null;
        try {
            File settingsFile = (File) this.value;
            if (settingsFile.exists()) {
                stream = new FileInputStream(settingsFile);
                settings = new JSONObject(IoUtils.readFully(stream));
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            IoUtils.closeOrLog(stream, "Error while closing settings cache file.");
        }
        return settings;
    }

    /**
     * Sets tag 11 and takes the settings file from the store, which loadCachedSettings later
     * reads.
     */
    public MultiTypeHolder(FileStore fileStore) {
        this.type = 11;
        this.value = fileStore.commonFile("com.crashlytics.settings.json");
    }

    public void removeView(View view) {
        ((ViewGroupOverlay) value).remove(view);
    }

    @Override
    public Object then(Task task) {
        Uri uri = (Uri) this.value;
        TagLogger logger = GenericIdpActivity.H;
        Uri.Builder builder = uri.buildUpon();
        if (task.isSuccessful()) {
            TokenResult result = (TokenResult) task.getResult();
            if (result.error() != null) {
                Log.w("GenericIdpActivity",
                        "Error getting App Check token; using placeholder token instead. Error: " + result.error());
            }
            builder.fragment("fac=" + result.token());
        } else {
            Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.getException().getMessage());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        switch (type) {
            case 13:
                return ((ArrayList) value).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void zza(int level, String message, List list, boolean service, boolean verified) {
        LogChannel channel;
        switch (level - 1) {
            case 0:
                channel = ((MeasurementHost) value).runtime.logger().errorChannel;
                break;
            case 1:
                channel = service ? ((MeasurementHost) value).runtime.logger().serviceWarningChannel : !verified ? ((MeasurementHost) value).runtime.logger().unverifiedWarningChannel : ((MeasurementHost) value).runtime.logger().warningChannel;
                break;
            case 2:
            default:
                channel = ((MeasurementHost) value).runtime.logger().verboseChannel;
                break;
            case 3:
                channel = ((MeasurementHost) value).runtime.logger().infoChannel;
                break;
            case 4:
                channel = service ? ((MeasurementHost) value).runtime.logger().serviceDebugChannel : !verified ? ((MeasurementHost) value).runtime.logger().unverifiedDebugChannel : ((MeasurementHost) value).runtime.logger().debugChannel;
                break;
        }
        // Passes up to three list items as format arguments; an empty list or one with more than
        // three items sends the message alone, dropping all the arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                }
                channel.log(message, list.get(0), list.get(1), list.get(2));
                return;
            }
            channel.log(message, list.get(0), list.get(1));
            return;
        }
        channel.log(message, list.get(0));
    }
}
