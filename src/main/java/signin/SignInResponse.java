package signin;

import base.AccountResolution;
import status.ResultStatus;

public final class SignInResponse {
    public final ResultStatus status;
    public final AccountResolution resolution;

    public SignInResponse(ResultStatus status, AccountResolution resolution) {
        this.status = status;
        this.resolution = resolution;
    }
}
