// Stand-in for the Firebase In-App Messaging protos kept by a ProtoStorageClient (impressions, rate limits).
package fiam;

import protobuf.ProtoMessage;

public abstract class ImpressionRecord extends ProtoMessage {
}
