// Stand-in for the team API of the record-tracking database (javax.wvcm), which no registry serves:
// what ProviderFactory creates.
package javax.wvcm;

public interface Provider
{
}
