// Stand-in for androidx.biometric's BiometricPrompt over the platform prompt: a(info) is authenticate; a_2 is the callback, b_2 the result, d_2 the prompt info and its builder.
package p;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

public final class f_2 {
  private final FragmentActivity activity;
  private final Executor executor;
  private final a_2 callback;

  public f_2(FragmentActivity activity, Executor executor, a_2 callback) {
    this.activity = activity;
    this.executor = executor;
    this.callback = callback;
  }

  public void a(d_2 info) {
    BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
        .setTitle(info.title)
        .setDescription(info.description)
        .setConfirmationRequired(info.confirmationRequired);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      builder.setAllowedAuthenticators(info.allowedAuthenticators);
    }
    builder.build().authenticate(new CancellationSignal(), executor,
        new BiometricPrompt.AuthenticationCallback() {
          @Override
          public void onAuthenticationError(int errorCode, CharSequence errString) {
            callback.a(errorCode, errString);
          }

          @Override
          public void onAuthenticationFailed() {
            callback.b();
          }

          @Override
          public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? result.getAuthenticationType() : 2;
            callback.c(new b_2(type));
          }
        });
  }

  /** a = onAuthenticationError, b = onAuthenticationFailed, c = onAuthenticationSucceeded. */
  public abstract static class a_2 {
    public void a(int errorCode, CharSequence errString) {
    }

    public void b() {
    }

    public void c(b_2 result) {
    }
  }

  /** The result of a successful authentication; a() is the authentication type. */
  public static final class b_2 {
    private final int authenticationType;

    b_2(int authenticationType) {
      this.authenticationType = authenticationType;
    }

    public int a() {
      return authenticationType;
    }
  }

  /** The prompt's texts and options. */
  public static final class d_2 {
    final CharSequence title;
    final CharSequence description;
    final int allowedAuthenticators;
    final boolean confirmationRequired;

    d_2(a_2 builder) {
      this.title = builder.title;
      this.description = builder.description;
      this.allowedAuthenticators = builder.allowedAuthenticators;
      this.confirmationRequired = builder.confirmationRequired;
    }

    /** e = setTitle, d = setDescription, b = setAllowedAuthenticators, c = setConfirmationRequired, a = build. */
    public static final class a_2 {
      private CharSequence title;
      private CharSequence description;
      private int allowedAuthenticators;
      private boolean confirmationRequired = true;

      public a_2 e(CharSequence title) {
        this.title = title;
        return this;
      }

      public a_2 d(CharSequence description) {
        this.description = description;
        return this;
      }

      public a_2 b(int allowedAuthenticators) {
        this.allowedAuthenticators = allowedAuthenticators;
        return this;
      }

      public a_2 c(boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
        return this;
      }

      public d_2 a() {
        if (title == null || title.length() == 0) {
          throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        return new d_2(this);
      }
    }
  }
}
