// Stand-in for an outside library class under the obfuscated name the project uses: token of one pending log write
package app.log;

public class LogToken {
}
