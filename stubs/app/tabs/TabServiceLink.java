// Stand-in for an outside library class under the obfuscated name the project uses: custom tabs service connection
package app.tabs;

public class TabServiceLink {
}
