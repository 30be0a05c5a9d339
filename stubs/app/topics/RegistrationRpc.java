// Stand-in for Firebase Messaging's GmsRpc; the token step only checks it is there and reads the reply bundle itself.
package app.topics;

public final class RegistrationRpc {
}
