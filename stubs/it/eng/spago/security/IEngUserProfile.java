// Stand-in per il profilo utente del framework web: l'accesso non e' ricostruito, il profilo resta null.
package it.eng.spago.security;

public interface IEngUserProfile {
}
