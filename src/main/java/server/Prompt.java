package server;

/**
 * A prompt played to a party; its toString is what PLAY carries
 */
public abstract class Prompt
{
}
