#include <iostream>

int main() {
    int a = 3, b = 4;
    std::cout << "Sum: " << a + b << std::endl;
    return 0;
}
