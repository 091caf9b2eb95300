// Stand-in for androidx.biometric's BiometricPrompt over the platform prompt, with its AuthenticationCallback, AuthenticationResult and PromptInfo and its Builder.
package androidx.biometric;

import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public final class BiometricPrompt {
  private final FragmentActivity activity;
  private final Executor executor;
  private final AuthenticationCallback callback;

  public BiometricPrompt(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
    this.activity = activity;
    this.executor = executor;
    this.callback = callback;
  }

  public void authenticate(PromptInfo info) {
    android.hardware.biometrics.BiometricPrompt.Builder builder = new android.hardware.biometrics.BiometricPrompt.Builder(activity)
        .setTitle(info.title)
        .setDescription(info.description)
        .setConfirmationRequired(info.confirmationRequired);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      builder.setAllowedAuthenticators(info.allowedAuthenticators);
    }
    // The signal is made fresh and not kept, so unlike the library's cancelAuthentication, a
    // prompt started here cannot be cancelled from code.
    builder.build().authenticate(new CancellationSignal(), executor,
        new android.hardware.biometrics.BiometricPrompt.AuthenticationCallback() {
          @Override
          public void onAuthenticationError(int errorCode, CharSequence errString) {
            callback.onAuthenticationError(errorCode, errString);
          }

          @Override
          public void onAuthenticationFailed() {
            callback.onAuthenticationFailed();
          }

          @Override
          public void onAuthenticationSucceeded(android.hardware.biometrics.BiometricPrompt.AuthenticationResult result) {
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? result.getAuthenticationType() : 2;
            callback.onAuthenticationSucceeded(new AuthenticationResult(type));
          }
        });
  }

  public abstract static class AuthenticationCallback {
    public void onAuthenticationError(int errorCode, CharSequence errString) {
    }

    public void onAuthenticationFailed() {
    }

    public void onAuthenticationSucceeded(AuthenticationResult result) {
    }
  }

  /** The result of a successful authentication. */
  public static final class AuthenticationResult {
    private final int authenticationType;

    AuthenticationResult(int authenticationType) {
      this.authenticationType = authenticationType;
    }

    public int getAuthenticationType() {
      return authenticationType;
    }
  }

  /** The prompt's texts and options. */
  public static final class PromptInfo {
    final CharSequence title;
    final CharSequence description;
    final int allowedAuthenticators;
    final boolean confirmationRequired;

    PromptInfo(Builder builder) {
      this.title = builder.title;
      this.description = builder.description;
      this.allowedAuthenticators = builder.allowedAuthenticators;
      this.confirmationRequired = builder.confirmationRequired;
    }

    public static final class Builder {
      private CharSequence title;
      private CharSequence description;
      private int allowedAuthenticators;
      private boolean confirmationRequired = true;

      public Builder setTitle(CharSequence title) {
        this.title = title;
        return this;
      }

      public Builder setDescription(CharSequence description) {
        this.description = description;
        return this;
      }

      public Builder setAllowedAuthenticators(int allowedAuthenticators) {
        this.allowedAuthenticators = allowedAuthenticators;
        return this;
      }

      public Builder setConfirmationRequired(boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
        return this;
      }

      public PromptInfo build() {
        // Only the title is checked; the library's build also rejects a missing negative button
        // text.
        if (title == null || title.length() == 0) {
          throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        return new PromptInfo(this);
      }
    }
  }
}
