/*
 * Holds no state or behaviour; an empty class in the rpc package.
 */
package rpc;

public class RpcConfig {
}
