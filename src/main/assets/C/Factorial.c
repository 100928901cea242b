#include <stdio.h>

int main(void) {
    int n = 5, factorial = 1;
    for (int i = 2; i <= n; i++)
        factorial *= i;
    printf("5! = %d\n", factorial);
    return 0;
}
