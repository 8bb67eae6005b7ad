/*
 * Holds a sign-in result status together with its account resolution.
 */
package signin;

import base.AccountResolution;
import status.ResultStatus;

public final class SignInResponse {
    public ResultStatus status;
    public AccountResolution resolution;
}
