// Stand-in for the editor SDK's export type under its obfuscated name: when the editor writes a result file.
package Yf;

public enum e_2 {
  EXPORT_IF_NECESSARY
}
