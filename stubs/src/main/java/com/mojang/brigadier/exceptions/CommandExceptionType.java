// Stand-in for Brigadier's CommandExceptionType (com.mojang.brigadier.exceptions.CommandExceptionType), for building and running the mod here.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
