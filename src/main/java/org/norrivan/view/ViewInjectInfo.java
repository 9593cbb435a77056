/*
 * Pairs a value with a parentId so the pair can act as a key in hashed collections. Two instances
 * are equal when their parentIds match and their values are equal or both null, and hashCode
 * follows the same fields.
 */
package org.norrivan.view;

public class ViewInjectInfo
{
    public Object value;
    public int parentId;

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ViewInjectInfo))
        {
            return false;
        }

        ViewInjectInfo that = (ViewInjectInfo) o;

        if (parentId != that.parentId)
        {
            return false;
        }

        return value == null ? that.value == null : value.equals(that.value);
    }

    @Override
    public int hashCode()
    {
        // Worked example: a null value with parentId 5 hashes to 0 * 31 + 5 = 5.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + parentId;
        return result;
    }
}
