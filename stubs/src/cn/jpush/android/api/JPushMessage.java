// Stand-in for the JPush SDK result of a tag/alias operation (cn.jpush.android.api.JPushMessage).
package cn.jpush.android.api;

/**
 * Keeps only the alias, error code and sequence; the SDK class also carries tags.
 */
public class JPushMessage {
    private final String alias;
    private final int errorCode;
    private final int sequence;

    public JPushMessage(String alias, int errorCode, int sequence) {
        this.alias = alias;
        this.errorCode = errorCode;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }
}
