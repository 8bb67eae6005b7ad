/*
 * An integer status code whose string form is ResultStatus{code=N}.
 */
package status;

public final class ResultStatus {
    public final int code;

    public ResultStatus(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ResultStatus{code=" + code + "}";
    }
}
