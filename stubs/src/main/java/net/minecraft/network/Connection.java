// Stand-in for Minecraft 1.20.1: the connection a server player's packets go out on (to the client in this same JVM).
package net.minecraft.network;

public class Connection {
}
