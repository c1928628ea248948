// Stand-in for an outside library class under the obfuscated name the project uses: Annotations / ReceiverParameterDescriptor (reflection metadata)
package Xa;

public interface w_2 {
}
