// Stand-in for FML's IModBusEvent, part of the host in stubs/: marks the events of the mod bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
