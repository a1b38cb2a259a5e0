package com.dalrenex.maheshwarivivaaha.constants;

/**
 * This interface holds all information about messages.
 */

public interface IMessages
{
	// common messages
	String NO_NETWORK_CONNECTION = "Please check your network connection.";
}
