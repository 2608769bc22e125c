// Player kit (outside code): marker of the modules a player instance is assembled from.
package dn0

interface PlayerModule
