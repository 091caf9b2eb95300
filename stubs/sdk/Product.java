// Stand-in for the editor SDK's Product: which editor (photo or video) a result comes from.
package sdk;

public enum Product {
  PESDK,
  VESDK
}
