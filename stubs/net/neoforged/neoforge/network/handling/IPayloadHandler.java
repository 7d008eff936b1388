// Stand-in for NeoForge's IPayloadHandler, part of the host in stubs/.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
	void handle(T payload, IPayloadContext context);
}
